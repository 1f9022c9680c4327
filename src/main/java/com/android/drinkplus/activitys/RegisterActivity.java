/*
 * Empty Activity subclass that adds nothing to Activity's default behaviour.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;

public class RegisterActivity extends Activity {
}
