/*
 * Settings screen with an on/off button whose state is saved through PrefsHelper, plus a tappable
 * phrase that opens a dialog of further settings text. onCreate reads the stored state, which
 * defaults to on, and picks the button image from it. Each tap flips the in-memory flag, swaps the
 * image and writes the flag back, so the field and the stored value stay in step. Link text is
 * built by finding a key phrase inside a resource string and stacking color, size and click spans
 * over it. setLinkText does this for the dialog, and onCreate does it inline for the page.
 */
package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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

import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;

/**
 * 个性化设置
 *
 */
public class PersonalizedActivity extends Activity {


    private Button switchButton;
    /**
     * The initial value is replaced in onCreate by the stored value.
     */
    private boolean switchOn = true;
    /**
     * This is the same key for both the read in onCreate and the write in onSwitchClick. Renaming
     * it makes every user start again from the default of on.
     */
    private String switchKey = "my_switch";

    private CenteredDialogFactory dialogFactory = new CenteredDialogFactory();

    /**
     * 设置隐私政策点击文字
     */
    private void setLinkText(TextView tv, String textStr) {
        String key = getResources().getString(R.string.privacy_tips_key2);
        // textStr must contain the key phrase. Otherwise indexOf returns -1 and the setSpan calls
        // below reject the negative start. If the key sits at offset 5 and has 4 characters, every
        // span covers characters 5 to 8.
        int start = textStr.indexOf(key);

        SpannableString spanString = new SpannableString(textStr);
        //设置文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spanString.setSpan(colorSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //设置字体大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        spanString.setSpan(sizeSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 隐私协议点击
        ClickableSpan clickSpan = new ClickableSpan() {

            //去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                // ClickableSpan's default drawing underlines the text and applies the link color.
                // Overriding it to only clear the underline leaves the color to the
                // ForegroundColorSpan.
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(PersonalizedActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        };

        // The click, color and size spans all share one range, so the same characters are blue,
        // resized and tappable.
        spanString.setSpan(clickSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setHighlightColor(Color.TRANSPARENT);  //设置点击后的颜色为透明
        //开始响应点击事件
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spanString);
    }

    /**
     * 点击开关按钮
     *
     */
    private void onSwitchClick(View v) {
        // The flag is flipped first so that the image and the saved value below both use the new
        // state.
        switchOn = !switchOn;
        if (switchOn) {
            switchButton.setBackground(ContextCompat.getDrawable(this, R.mipmap.on));
        } else {
            switchButton.setBackground(ContextCompat.getDrawable(this, R.mipmap.off));
        }
        PrefsHelper.putBoolean(getApplicationContext(), switchKey, switchOn);
    }

    /**
     * 显示更多设置对话框
     *
     */
    private void showMoreDialog() {
        // The factory already shows this dialog at 80% of the screen width and makes it
        // non-cancelable, so only the close button dismisses it.
        Dialog dialog = dialogFactory.createDialog(this, R.layout.activity_personalized2,
                0.8);

        TextView tv1 = dialog.findViewById(R.id.set_tips2);
        TextView tv2 = dialog.findViewById(R.id.set_tips3);


        // The dialog is already showing from the factory, so this call does not open a second
        // dialog.
        dialog.show();
        String tip1 = getResources().getString(R.string.gengduoset_4);
        String tip2 = getResources().getString(R.string.gengduoset_3);
        setLinkText(tv1, tip1);
        setLinkText(tv2, tip2);


        //设置dialog的宽度为屏幕宽度的85%
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        // This replaces the factory's 80% width with 85%. On a 1000-pixel display, the width goes
        // from 800 to 850 pixels.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (defaultDisplay.getWidth() * 0.85);
        dialog.getWindow().setAttributes(layoutParams);

        // The dialog layout must contain this close button, or the listener call fails on a null
        // reference.
        Button btnClose = dialog.findViewById(R.id.close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalized);

        // On API 28 and above, the window may draw into a display cutout along the short edges.
        // Older versions skip this because the field does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }


        Button btnBack = findViewById(R.id.left);
        btnBack.setOnClickListener((view) -> onBackClick(view));


        switchButton = findViewById(R.id.adSwitch);
        // The default of true applies when nothing has been stored yet, so the switch starts on.
        switchOn = PrefsHelper.getBoolean(getApplicationContext(), switchKey, true);
        if (switchOn) {
            switchButton.setBackground(ContextCompat.getDrawable(this, R.mipmap.on));
        } else {
            switchButton.setBackground(ContextCompat.getDrawable(this, R.mipmap.off));
        }

        switchButton.setOnClickListener((view) -> onSwitchClick(view));

        // 设置更多点击文字
        TextView tv = findViewById(R.id.set1);
        String textStr = getResources().getString(R.string.gengduoset_1);
        String key = getResources().getString(R.string.gengduoset_key1);
        // The same rule as in setLinkText applies here: the key phrase must occur in the text, or
        // setSpan gets a start of -1.
        int start = textStr.indexOf(key);

        SpannableString spanString = new SpannableString(textStr);
        //设置文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorBlue));
        spanString.setSpan(colorSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        //设置字体大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);

        spanString.setSpan(sizeSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickSpan = new ClickableSpan() {

            //去掉下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(View widget) {
                // Each tap builds and shows a new dialog through the factory.
                showMoreDialog();

            }
        };

        spanString.setSpan(clickSpan, start, start + key.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tv.setHighlightColor(Color.TRANSPARENT);  //设置点击后的颜色为透明
        //开始响应点击事件
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spanString);

    }

    /**
     * 关闭本页面
     */
    private void onBackClick(View v) {
        finish();

    }
}
