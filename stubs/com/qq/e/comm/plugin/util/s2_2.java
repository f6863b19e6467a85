/*
 * Stand-in for the one helper of the Tencent ad SDK that the app calls: it sets a window's
 * display cutout mode. It is not that SDK.
 */
package com.qq.e.comm.plugin.util;

import android.view.WindowManager;

public class s2_2 {

    public static void a(WindowManager.LayoutParams lp, int mode) {
        lp.layoutInDisplayCutoutMode = mode;
    }
}
