/*
 * Creates the shared cache singleton at process start, before any screen or presenter reads it.
 */
package com.welvivan;

import android.app.Application;

import com.welvivan.common.CacheUtils;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CacheUtils.init(this);
    }
}
