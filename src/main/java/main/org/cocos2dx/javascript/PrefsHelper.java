/*
 * Static helpers over a private SharedPreferences file named "config". Writes are committed with
 * apply(), which updates memory at once and saves to disk in the background. Reads return the
 * given default when the key is absent.
 */
package main.org.cocos2dx.javascript;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具
 *
 */
public abstract class PrefsHelper {
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(key, defaultValue);

    }
}
