// Stand-in for StatusBarUtil (not served by any reachable registry): only the members this app calls.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.graphics.ColorUtils;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Colours the status bar, darkened towards black by statusBarAlpha (0..255). */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.blendARGB(color, Color.BLACK, statusBarAlpha / 255f));
    }
}
