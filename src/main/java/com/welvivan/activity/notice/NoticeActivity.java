package com.welvivan.activity.notice;

import android.app.Activity;

/**
 * A screen of the larger program that this one only opens; titled by its manifest label.
 */
public class NoticeActivity extends Activity {
}
