/*
 * Reads two facts through a Context: the installed package's version code and the current locale
 * as a language-country tag.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import java.util.Locale;

/**
 * 应用信息工具
 *
 */
public class AppInfoUtils {
    /**
     * The manifest's version code.
     */
    public static long getVersionCode(Context context) {
        try {
            // PackageInfoCompat hides the API-level difference between the int and long version
            // codes, so the result is a long on every API level.
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package name is expected to succeed, so the checked
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The current locale as language-country, for example zh-CN.
     */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // A locale without a country gives a trailing dash, for example "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
