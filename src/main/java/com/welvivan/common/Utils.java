/*
 * Small static helpers: the cached device code and a fresh one, the app's version name, the status
 * bar icon tone, and today's weekday in Chinese.
 */
package com.welvivan.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.Calendar;
import java.util.UUID;

public class Utils {

    /**
     * The cached device code as text ("null" when none is cached).
     */
    public static String getRandenCode() {
        return "" + CacheUtils.getInstance().loadCache(StaticDataUtils.randenCode);
    }

    public static String createRandenCode() {
        // A random UUID without its dashes, which leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string when the package manager doesn't know this package.
            return "";
        }
    }

    /**
     * Dark status-bar icons when dark is true, light ones otherwise.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; the other UI flags are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Today's weekday, 星期一 to 星期日.
     */
    public static String StringWeek() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the seven
        // characters; for example, Monday is 2, which gives 一.
        return "星期" + "日一二三四五六".charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
    }
}
