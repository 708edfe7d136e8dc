package com.welvivan.activity.device;

import android.app.Activity;

/**
 * A screen of the larger program that this one only opens; titled by its manifest label.
 */
public class DeviceBandActivity extends Activity {
}
