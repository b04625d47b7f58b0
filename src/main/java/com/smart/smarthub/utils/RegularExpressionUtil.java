/*
 * Checks identity and mobile numbers by shape only, and returns false instead of throwing on null
 * input.
 */
package com.smart.smarthub.utils;

/**
 * 正则相关工具类
 */

public final class RegularExpressionUtil {

    public static boolean isValidIdentity(final String identityNo) {
        boolean result = false;
        try {
            String regex1 = "^\\d{14}[0-9X]$"; // 15位身份证号;
            String regex2 = "^\\d{17}[0-9X]$"; // 18位身份证号;
            // Accepts 15 or 18 characters, all digits except that the last may be an uppercase X;
            // no checksum or date is checked.
            if (identityNo.matches(regex1) || identityNo.matches(regex2)) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isValidMobile(final String mobileNo) {
        boolean result = false;
        try {
            // The number must be eleven digits starting with 1, such as "13800000000"; spaces, a
            // leading + or a country code fail.
            String regex = "^1\\d{10}$";
            result = mobileNo.matches(regex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
