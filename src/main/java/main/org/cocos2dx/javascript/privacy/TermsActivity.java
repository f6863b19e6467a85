/*
 * Page that shows the user agreement in a WebView built in code. loadTerms creates the WebView on
 * the application context, fills the container, and loads AdState.TERMS_CH_URL from both branches
 * of the language check. onDestroy detaches and then destroys that view, and relies on onCreate
 * having set both fields.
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
 * 用户协议页面
 *
 */
public class TermsActivity extends Activity {

    private static final String TAG = TermsActivity.class.getSimpleName();
    private WebView webView;
    private FrameLayout webContainer;

    private final String language = "zh-CN";

    /**
     * 加载网页
     */
    private void loadTerms() {
        webContainer = findViewById(R.id.web_view_container);
        webView = new WebView(getApplicationContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // With a plain WebViewClient set, links open within this page rather than in another app.
        webView.setWebViewClient(new WebViewClient());

        webContainer.addView(webView);

        String language = AppInfoUtils.getLanguage(this);
        Log.i(TAG, "当前语言：" + language);
        if ("zh-CN".equals(language)) {
            webView.loadUrl(AdState.TERMS_CH_URL);
        } else {
            webView.loadUrl(AdState.TERMS_CH_URL);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        loadTerms();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached before destroy, so the container releases it first.
        webContainer.removeAllViews();
        webView.destroy();

    }

}
