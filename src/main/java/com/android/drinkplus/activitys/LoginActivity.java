/*
 * Declares an empty class with no fields or methods, extending only Object.
 */
package com.android.drinkplus.activitys;

public class LoginActivity {

}
