/*
 * Stand-in for the vivo ad SDK's splash ad. It is not that SDK and fetches no ad: a load before
 * VivoAdManager.init fails through onAdFailed; after it, onAdReady gets a plain placeholder view
 * naming the position id, a tap on its skip word calls onAdSkip, and after the fetch timeout's
 * seconds onAdTimeOver follows. Callbacks come on the main thread, after loadAd returns.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams adParams;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        this.activity = activity;
        this.listener = listener;
        this.adParams = adParams;
    }

    public void loadAd() {
        if (!VivoAdManager.getInstance().isInit(activity)) {
            handler.post(() -> listener.onAdFailed(new VivoAdError("SDK not initialised")));
            return;
        }
        handler.post(() -> {
            listener.onAdReady(createAdView());
            listener.onAdShow();
            handler.postDelayed(listener::onAdTimeOver, adParams.getFetchTimeout() * 1000L);
        });
    }

    private View createAdView() {
        FrameLayout adView = new FrameLayout(activity);
        adView.setBackgroundColor(Color.rgb(255, 193, 7));
        adView.setOnClickListener(v -> listener.onAdClick());

        TextView label = new TextView(activity);
        label.setText("广告 " + adParams.getPositionId());
        label.setTextColor(Color.BLACK);
        adView.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(Color.DKGRAY);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdSkip();
        });
        adView.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return adView;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
