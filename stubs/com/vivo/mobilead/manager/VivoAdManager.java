/*
 * Stand-in for the vivo ad SDK's initialisation: it only records the application that the SDK
 * was initialised for. It is not that SDK and reaches no ad server.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    private Application application;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String mediaId) {
        this.application = application;
    }

    public boolean isInit(Context context) {
        return application == context.getApplicationContext();
    }
}
