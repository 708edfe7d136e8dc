package com.welvivan.activity.circle;

import android.app.Activity;

/**
 * A screen of the larger program that this one only opens; titled by its manifest label.
 */
public class PublishActivity extends Activity {
}
