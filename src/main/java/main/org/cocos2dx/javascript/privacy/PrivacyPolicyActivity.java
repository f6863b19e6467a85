/*
 * Page that shows the privacy policy in a WebView created in code. loadPolicy builds the WebView,
 * fills the layout's container with it and loads the policy address. Both branches of the language
 * check load AdState.PRIVACY_CH_URL. onDestroy detaches the WebView before destroying it, and
 * relies on onCreate having set both fields.
 */
package main.org.cocos2dx.javascript.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ajian.hyy.R;

import config.AdState;

import utils.AppInfoUtils;

/**
 * 隐私协议页面
 *
 */
public class PrivacyPolicyActivity extends Activity {

    private final static String TAG = PrivacyPolicyActivity.class.getSimpleName();
    private WebView webView;
    private FrameLayout webContainer;
    private final String language = "zh-CN";

    /**
     * 加载政策网页
     */
    private void loadPolicy() {
        webContainer = findViewById(R.id.web_view_container);
        // The view is built on the application context, so it holds no reference to this activity.
        webView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // With a plain WebViewClient set, tapped links load inside this view instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());

        webContainer.addView(webView);

        String language = AppInfoUtils.getLanguage(this);
        Log.i(TAG, "当前语言：" + language);
        if ("zh-CN".equals(language)) {
            webView.loadUrl(AdState.PRIVACY_CH_URL);
        } else {
            webView.loadUrl(AdState.PRIVACY_CH_URL);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        loadPolicy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy, so the container no longer refers
        // to a destroyed view.
        webContainer.removeAllViews();
        webView.destroy();
    }


}
