/*
 * Stores and reads values in the private sp_data preferences file. The runtime type of the value,
 * or of the default, decides between boolean and long. The consent flow keeps sp_privacy and
 * sp_version_code here.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 键值存储工具，按值的类型（Boolean 或 Long）存取
 *
 */
public class SPUtils {
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Every value that is not a Boolean is cast to Long, so an Integer such as 1 throws
            // ClassCastException; callers must pass 1L.
            editor.putLong(key, (Long) value);
        }
        // apply writes to disk asynchronously, but reads in the same process see the new value at
        // once.
        editor.apply();
    }

    /**
     * The stored value, typed like defaultValue, or defaultValue when nothing is stored.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        }
        // If a key holds a value of the other type, SharedPreferences throws ClassCastException
        // instead of returning the default.
        return prefs.getLong(key, (Long) defaultValue);
    }
}
