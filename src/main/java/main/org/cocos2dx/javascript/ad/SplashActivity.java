/*
 * Shows a vivo splash ad and then hands off to AppActivity. onCreate builds the ad parameters and
 * loads the ad. The listener puts the ready view into the container, and on failure, skip or
 * time-out it tears the view down and calls goToMainActivity. If the screen is paused and later
 * resumed, it also hands off, so coming back never lands on a spent splash. While an ad view is
 * attached, the Back key is ignored.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ajian.hyy.R;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import config.AdConfigManager;

import main.org.cocos2dx.javascript.AppActivity;

/**
 * 开屏广告页面
 *
 */
public class SplashActivity extends Activity {
    protected static String logTag = "SplashActivity--LJJ";

    private UnifiedVivoSplashAd splashAd;

    private ViewGroup adContainer;
    private View adView;
    private AdParams adParams;

    /**
     * This is set in onPause and checked in onResume. The first onResume after onCreate sees
     * false, so only a resume that follows a pause navigates.
     */
    private boolean paused = false;

    private UnifiedVivoSplashAdListener adListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d(logTag, "onAdFailed: " + error.getMsg());
            goToMainActivity();
        }

        @Override
        public void onAdReady(View view) {
            Log.d(logTag, "onAdReady");
            adView = view;
            showAdView();
        }

        @Override
        public void onAdClick() {
            Log.d(logTag, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(logTag, "onAdShow");
        }

        @Override
        public void onAdSkip() {
            Log.d(logTag, "onAdSkip");
            // The view is detached only if onAdReady stored one. Either way, the app moves on to
            // the main screen.
            if (adView != null) {
                adView.setVisibility(View.GONE);
                adContainer.removeView(adView);
                adContainer.setVisibility(View.GONE);
                adView = null;
            }
            goToMainActivity();
        }

        @Override
        public void onAdTimeOver() {
            Log.d(logTag, "onAdTimeOver");
            if (adView != null) {
                adView.setVisibility(View.GONE);
                adContainer.removeView(adView);
                adContainer.setVisibility(View.GONE);
                adView = null;
            }
            goToMainActivity();
        }
    };

    /**
     * 跳转到主页面
     */
    private void goToMainActivity() {
        Log.d(logTag, "goToMainActivity");
        // finish only schedules the teardown, so starting the next activity afterward still works.
        // Because this runs last, pressing Back from the main screen does not return to the
        // splash.
        finish();
        Intent intent = new Intent(this, AppActivity.class);
        startActivity(intent);
        // This must come right after startActivity to apply the fade animations to this
        // transition.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    private void buildAdParams() {
        // When the config manager lacks these entries, the placeholder id and a fetch timeout of 5
        // are used.
        String positionId = AdConfigManager.getInstance().getString("splash_position_id", "YOUR_SPLASH_POSITION_ID");

        AdParams.Builder builder = new AdParams.Builder(positionId);
        builder.setFetchTimeout(AdConfigManager.getInstance().getInt("splash_ad_time", 5));
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        builder.setSplashOrientation(1);// 方向

        adParams = builder.build();
    }

    /**
     * 开屏广告业务逻辑
     */
    protected void loadSplashAd() {
        // Any earlier ad is destroyed before the field is overwritten, so its resources are not
        // left behind.
        if (splashAd != null) {
            splashAd.destroy();
        }

        // 获取AdParams
        buildAdParams();
        splashAd = new UnifiedVivoSplashAd(this, adListener, adParams);
        splashAd.loadAd();
    }

    /**
     * 将广告View显示到容器中
     */
    protected void showAdView() {
        if (adView != null) {
            adContainer.setVisibility(View.VISIBLE);
            // Existing children are cleared so that a repeated onAdReady replaces the ad instead
            // of stacking a second view.
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    @Override
    public void onBackPressed() {
        // Back works only before an ad view is attached or after skip or time-out clears it.
        if (adView == null) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "来了");
        setContentView(R.layout.activity_splash_new);
        adContainer = findViewById(R.id.container_splash_ad_view);
        loadSplashAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is true only after a pause, for example when the user left the screen, so returning
        // skips straight to the main screen.
        if (paused) {
            goToMainActivity();
        }
    }



}
