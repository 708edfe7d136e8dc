package com.welvivan.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's cache of signed-in data, kept as text in SharedPreferences so that it outlives a
 * restart. Set up once by the application.
 */
public class CacheUtils {
    private static CacheUtils instance;
    private final SharedPreferences preferences;

    private CacheUtils(Context context) {
        preferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new CacheUtils(context);
    }

    public static CacheUtils getInstance() {
        return instance;
    }

    public void saveCache(String key, Object value) {
        preferences.edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * The cached text, or null when nothing is cached under key.
     */
    public String loadCache(String key) {
        return preferences.getString(key, null);
    }
}
