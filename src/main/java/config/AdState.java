package config;

/**
 * 软著信息与协议地址
 *
 */
public class AdState {
    /**
     * Copyright holder, registration number and certificate number shown on the welcome screen.
     * Placeholders: the publisher fills in its own before release.
     */
    public static final String NAME = "著作权人名称";
    public static final String MODAL = "软著登记号";
    public static final String RCODE = "证书号";

    /**
     * Policy pages shipped in the assets.
     */
    public static final String PRIVACY_CH_URL = "file:///android_asset/privacy.html";
    public static final String TERMS_CH_URL = "file:///android_asset/terms.html";
}
