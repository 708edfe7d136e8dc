package com.welvivan.activity.home;

import android.os.Bundle;

import com.welvivan.activity.DWebViewActivity;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends DWebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }
}
