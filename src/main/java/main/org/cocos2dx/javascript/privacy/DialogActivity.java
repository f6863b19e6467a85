/*
 * Launch gate that asks for consent to the user agreement and privacy policy. onCreate checks two
 * stored values: the consent flag, and the app version code recorded with it. If consent is
 * missing or the version has changed, a first dialog is shown; otherwise the app moves on after
 * 500 ms. Agreeing in either dialog stores consent with the current version and calls goToSplash,
 * which starts the SDKs and, 500 ms later, finishes this screen and opens SplashActivity. Refusing
 * the first dialog stores a refusal and opens a second, centered dialog whose exit button closes
 * this activity.
 */
package main.org.cocos2dx.javascript.privacy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ajian.hyy.R;

import config.AdState;

import utils.AppInfoUtils;
import utils.PrivacyDialog;
import utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import main.org.cocos2dx.javascript.App;
import main.org.cocos2dx.javascript.CenteredDialogFactory;
import main.org.cocos2dx.javascript.ad.SplashActivity;

/**
 * 欢迎界面
 *
 */
public class DialogActivity extends Activity {

    private List items = new ArrayList();

    /**
     * These stored keys must stay stable. Renaming privacyKey reads back false, and renaming
     * versionCodeKey reads back 0. Either way, every user is asked again.
     */
    private String privacyKey = "sp_privacy";
    private String versionCodeKey = "sp_version_code";
    private long currentVersionCode;
    private long lastVersionCode;
    private boolean privacyAccepted = false;


    private CenteredDialogFactory dialogFactory = new CenteredDialogFactory();

    private void checkPrivacyState() {
        // 获取app版本
        currentVersionCode = AppInfoUtils.getVersionCode(this);
        // 获取上一次之前保存的app版本
        lastVersionCode = (long) SPUtils.get(this, versionCodeKey, 0L);

        // 获取是否同意了隐私政策

        privacyAccepted = (boolean) SPUtils.get(this, privacyKey,
                false);

        // 没有同意或app更新了，都需要重新获取用户同意
        if (!privacyAccepted || lastVersionCode != currentVersionCode) {
            // Example: consent stored as true with version 3 and the app updated to version 4
            // gives 3 != 4, so the dialog shows again. A refusal stored with version 4 also shows
            // it, because the flag is false.
            showPrivacyDialog();
        } else {
            // The Handler binds to the main looper that runs onCreate, so goToSplash runs on the
            // UI thread. Together with the delay inside goToSplash, SplashActivity opens about a
            // second after launch.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToSplash();
                }
            }, 500);

        }
    }

    private boolean hasPhoneStatePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * 点击退出
     */
    private void onExitClick(Dialog dialog, View view) {
        // Nothing is written here. The refusal was already stored when the first dialog's exit was
        // tapped, so the next launch starts again with the first dialog.
        dialog.dismiss();
        // 退出游戏
        finish();
    }

    /**
     * 点击同意
     */
    private void onAgreeClick(Dialog dialog, View view) {
        // The current version is stored with the flag so that checkPrivacyState asks again only
        // after an upgrade.
        dialog.dismiss();
        // 记录用户同意过隐私政策
        SPUtils.put(this, versionCodeKey,
                currentVersionCode);

        SPUtils.put(this, privacyKey, true);
        goToSplash();

    }

    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tv1 = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);

        dialog.show();
        String tip1 = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        // The text must contain both key phrases, or indexOf yields -1 and setSpan rejects it. If
        // key1 starts at 10 with 6 characters, its spans cover characters 10 to 15.
        int start1 = tip1.indexOf(key1);
        int start2 = tip1.indexOf(key2);
        SpannableString spanString = new SpannableString(tip1);

        // 设置文字颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spanString.setSpan(colorSpan1, start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Each range needs its own span instance. Calling setSpan again with the same object only
        // moves that span to the new range.
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spanString.setSpan(colorSpan2, start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置字体大小
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(15, true);

        spanString.setSpan(sizeSpan1, start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(15, true);

        spanString.setSpan(sizeSpan2, start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 用户协议点击
        ClickableSpan clickSpan1 = new ClickableSpan() {

            //去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(DialogActivity.this, TermsActivity.class);
                startActivity(intent);
            }
        };

        spanString.setSpan(clickSpan1, start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 隐私协议点击
        ClickableSpan clickSpan2 = new ClickableSpan() {

            //去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(DialogActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        };

        spanString.setSpan(clickSpan2, start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv1.setHighlightColor(Color.TRANSPARENT);  //设置点击后的颜色为透明
        //开始响应点击事件
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        tv1.setText(spanString);

        // 设置dialog的宽度为屏幕宽度的85%
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // For example, a 1080-pixel-wide display gives (int)(1080 × 0.85) = 918 pixels.
        layoutParams.width = (int) (defaultDisplay.getWidth() * 0.85);
        dialog.getWindow().setAttributes(layoutParams);


        // Refusal is stored with the current version, so the next launch shows this dialog again.
        // This dialog closes when the second one opens.
        btnExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 记录用户不同意用户协议
                SPUtils.put(DialogActivity.this,
                        versionCodeKey, currentVersionCode);

                // Storing false with the current version makes the next launch show the first
                // dialog again, even if consent had been given before.
                SPUtils.put(DialogActivity.this, privacyKey, false);
                dialog.dismiss();
                // 显示二次询问用户同意的对话框
                showPrivacyDetailDialog();
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog is dismissed before goToSplash, which finishes the activity only
                // after its 500 ms delay.
                dialog.dismiss();
                // 记录用户同意过隐私政策
                SPUtils.put(DialogActivity.this, versionCodeKey,
                        currentVersionCode);

                SPUtils.put(DialogActivity.this, privacyKey, true);
                goToSplash();

            }
        });
    }

    /**
     * 显示二次询问用户同意的对话框
     */
    public void showPrivacyDetailDialog() {
        // The factory shows this dialog non-cancelable at 85% width, so Back cannot dismiss it and
        // the user must choose exit or agree.
        Dialog dialog = dialogFactory.createDialog(this, R.layout.dialog_privacy2,
                0.85);
        Button btnExit = dialog.findViewById(R.id.btn_exit);
        Button btnEnter = dialog.findViewById(R.id.btn_enter);

        TextView tv1 = dialog.findViewById(R.id.tv_privacy_tips);
        // The body text differs from the first dialog, but the same two key phrases are linked and
        // must occur in it.
        String tip1 = getResources().getString(R.string.privacy_tips2);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        int start1 = tip1.indexOf(key1);
        int start2 = tip1.indexOf(key2);
        SpannableString spanString = new SpannableString(tip1);

        // 设置文字颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spanString.setSpan(colorSpan1, start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spanString.setSpan(colorSpan2, start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置字体大小
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(15, true);

        spanString.setSpan(sizeSpan1, start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(15, true);

        spanString.setSpan(sizeSpan2, start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 用户协议点击
        ClickableSpan clickSpan1 = new ClickableSpan() {

            //去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(DialogActivity.this, TermsActivity.class);
                startActivity(intent);
            }
        };

        spanString.setSpan(clickSpan1, start1, start1 + key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 隐私协议点击
        ClickableSpan clickSpan2 = new ClickableSpan() {

            //去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(DialogActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        };

        spanString.setSpan(clickSpan2, start2, start2 + key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv1.setHighlightColor(Color.TRANSPARENT);  //设置点击后的颜色为透明
        //开始响应点击事件
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        tv1.setText(spanString);

        // Both lambdas capture the dialog so that the handlers can dismiss it before finishing or
        // moving on.
        btnExit.setOnClickListener((view) -> onExitClick(dialog, view));
        btnEnter.setOnClickListener((view) -> onAgreeClick(dialog, view));
    }


    public void goToSplash() {
        // SDK setup sits on the path that runs after consent is given or found stored, rather than
        // in onCreate.
        App.initSdks();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // finish is deferred, so the intent below still launches, and this screen is off
                // the back stack once SplashActivity appears.
                finish();

                Intent intent = new Intent(DialogActivity.this, SplashActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_out, R.anim.fade_in);

            }
        }, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 检查是否同意了隐私政策
        checkPrivacyState();


        TextView tv = findViewById(R.id.bottomt);
        // AdState constants fill three labelled lines separated by newlines.
        tv.setText("著作权人：" + AdState.NAME + "\n" + "软著登记号：" + AdState.MODAL + "\n" + "证书号：" + AdState.RCODE);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both outcomes lead to goToSplash, so the permission result does not change where the app
        // goes.
        if (requestCode == 100) {
            if (hasPhoneStatePermission()) {
                goToSplash();
            } else {
                goToSplash();
            }
        }
    }


}
