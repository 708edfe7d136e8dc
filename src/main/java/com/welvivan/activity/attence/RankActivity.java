package com.welvivan.activity.attence;

import android.app.Activity;

/**
 * A screen of the larger program that this one only opens; titled by its manifest label.
 */
public class RankActivity extends Activity {
}
