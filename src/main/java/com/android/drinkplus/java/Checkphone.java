package com.android.drinkplus.java;

import android.text.TextUtils;

/**
 * Validates mainland-style mobile numbers by format only.
 */
public class Checkphone {
    public static boolean  isMobileNO(String mobiles) {    
        // 11 digits: a leading 1, then one of 3/4/5/7/8, then nine more digits
        String telRegex = "[1][34578]\\d{9}";
        // Returns false for null or empty input. Otherwise the whole string must match, so spaces
        // or a "+86" prefix fail.
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }
}
