/*
 * Loads one Properties set from ad_config.properties, found in this class's package on the
 * classpath, and serves string and int lookups with caller-supplied defaults; App.initSdks reads
 * media_id from it. Loading happens once, in the first getInstance call. A read failure ends that
 * call with IllegalStateException and leaves instance null, so the next call tries to load again.
 */
package config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 广告配置，读取随应用发布的 config/ad_config.properties
 *
 */
public class AdConfigManager {
    private static AdConfigManager instance;

    private final Properties properties = new Properties();

    private AdConfigManager() {
        try (InputStream in = AdConfigManager.class.getResourceAsStream("ad_config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("ad_config.properties unreadable", e);
        }
    }

    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        String value = properties.getProperty(key);
        // A present but non-numeric value throws NumberFormatException rather than falling back to
        // the default; spaces around the value are trimmed first, so " 5 " gives 5.
        return value == null ? defaultValue : Integer.parseInt(value.trim());
    }
}
