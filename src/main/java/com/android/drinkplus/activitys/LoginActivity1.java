/*
 * Subclasses BaseActivity without adding anything, so it behaves exactly as BaseActivity does.
 */
package com.android.drinkplus.activitys;

public class LoginActivity1 extends BaseActivity{

}
