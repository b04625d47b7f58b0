/*
 * Converts strings to numbers with a fallback value, and formats numbers as percentages, as
 * pattern-based decimals and as China-locale currency. The four parsers, decimalFormat and the
 * three-argument currencyFormat each catch any exception and print its stack trace. The parsers
 * then return the caller's fallback; the two formatters return null, so callers must handle a null
 * string. percentFormat has no catch. The short overloads delegate to the pattern or min/max
 * versions with fixed defaults.
 */
package com.smart.smarthub.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 数字处理工具类
 */
public final class NumberUtil {

    public static int stringToInt(String number, int defaultNumber) {
        // The result starts at the fallback, so a null, blank, non-numeric or out-of-range string
        // such as "3000000000" returns defaultNumber.
        int result = defaultNumber;
        try {
            result = Integer.parseInt(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static double stringToDouble(String number, double defaultNumber) {
        double result = defaultNumber;
        try {
            // Unlike parseInt, Double.parseDouble accepts surrounding whitespace and forms like
            // "1e3" or "NaN". A null string throws NullPointerException, which the catch also
            // handles.
            result = Double.parseDouble(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long stringToLong(String number, long defaultNumber) {
        long result = defaultNumber;
        try {
            result = Long.parseLong(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static float stringToFloat(String number, float defaultNumber) {
        float result = defaultNumber;
        try {
            result = Float.parseFloat(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将数字转换成百分比显示
     *
     * @param number 需要格式化的数字
     * @return String 格式化后的百分比字符串
     */
    public static String percentFormat(Number number) {
        // The percent instance multiplies by 100 and uses the default locale; with 0 to 2 fraction
        // digits, 0.1234 formats as "12.34%" and 0.5 as "50%". A null number throws here, because
        // this method has no catch.
        NumberFormat percent = NumberFormat.getPercentInstance();
        percent.setMaximumFractionDigits(2);
        percent.setMinimumFractionDigits(0);
        return percent.format(number.doubleValue());
    }

    // 十进制数格式化
    // 使用模式定义格式化输出
    //
    // 模式 含义
    // ---------------------
    // .   小数点位置
    // #   表示一个数字
    // 0   如果一位数字不存在，则显示0
    // %   乘以100并显示为百分比
    // -   显示负号
    // ,   用于组之间的分隔
    public static String decimalFormat(String pattern, Number number){
        String result = null;
        try {
            /* 格式化模式 */
            DecimalFormat df = new DecimalFormat (pattern);
            // An invalid pattern throws in the constructor, and a value format cannot handle
            // throws here; either way result stays null.
            result = df.format(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 默认最多保留两位小数
     */
    public static String decimalFormat(Number number) {
        // The # marks drop trailing zeros, so 3.14159 gives "3.14", 2.0 gives "2" and 0.5 gives
        // "0.5".
        return decimalFormat ("0.##", number);
    }

    /**
     * 数字转换成货币格式（+货币）
     * @param number 待转换的数字
     * @param min  最少保留几位小数
     * @param max  最多保留几位小数
     * @return 格式后的字符串
     */
    public static String currencyFormat(Number number, int min, int max) {
        String result = null;
        try {
            NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.CHINA);
            currency.setMaximumFractionDigits(max);// 最多显示小数点
            currency.setMinimumFractionDigits(min);// 最少显示小数点
            StringBuilder sBuilder = new StringBuilder();
            // A negative amount is formatted from its absolute value with a plain "-" in front, so
            // the minus always leads the output whatever sign style the locale uses.
            if (number.doubleValue() >= 0) {
                sBuilder.append(currency.format(number));
            } else {
                sBuilder.append("-").append(currency.format(Math.abs(number.doubleValue())));
            }
            result = sBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 默认格式化成最多两位小数
     */
    public static String currencyFormat(Number number) {
        return currencyFormat(number, 0, 2);
    }
}
