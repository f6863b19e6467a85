/*
 * Keeps the Application in a static field when it is created, so that initSdks can pass it to the
 * ad SDK later, once the user consents, without needing a Context argument.
 */
package main.org.cocos2dx.javascript;

import android.app.Application;

import com.vivo.mobilead.manager.VivoAdManager;

import config.AdConfigManager;

/**
 * 应用入口
 *
 */
public class App extends Application {
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * 初始化广告SDK，用户同意隐私政策后调用
     */
    public static void initSdks() {
        // Requires onCreate to have run first; when the config has no media_id key, YOUR_MEDIA_ID
        // is used.
        VivoAdManager.getInstance().init(instance,
                AdConfigManager.getInstance().getString("media_id", "YOUR_MEDIA_ID"));
    }
}
