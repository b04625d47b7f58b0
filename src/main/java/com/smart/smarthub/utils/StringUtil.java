/*
 * String helpers for null-tolerant comparison, extracting substrings around markers, emptiness
 * checks, joining, masking and fixed option lists. Most methods wrap their work in a catch-all and
 * fall back to the input or false, printing failures instead of throwing them. isEmpty is the
 * shared idea of emptiness: null, whitespace-only text and the text "null" in any case all count
 * as empty. getString, the varargs isNotEmpty and append(String...) all build on it. getMobile
 * relies on RegularExpressionUtil.isValidMobile, and getFileSize relies on
 * NumberUtil.decimalFormat.
 */
package com.smart.smarthub.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串相关工具类
 */

public final class StringUtil {

    public static boolean equals(String resource, String object) {
        boolean equals = false;
        try {
            // A null resource throws and is caught, so equals(null, null) returns false.
            equals = resource.equals(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return equals;
    }

    /**
     * 从开头截取到固定字符之前的子字符串
     *
     * @param prefix 结束位置的字符串
     */
    public static String substring(final String target, final String prefix) {
        String result = target;
        try {
            int end = target.indexOf(prefix);
            // If prefix is absent, indexOf gives -1 and substring throws, so the whole target is
            // returned; ("key=value", "=") gives "key".
            result = target.substring(0, end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 以固定字符开始到固定字符结束的子字符串
     *
     * @param prefix start字符串
     * @param suffix end字符串
     */
    public static String substring(final String target, final String prefix, final String suffix) {
        String result = target;
        try {
            // Both markers use their first occurrence: for ("[a]", "[", "]") start is 1 and end is
            // 2, giving "a". A missing suffix, or a suffix found before start, makes substring
            // throw and leaves target unchanged. A missing prefix gives start = prefix.length() -
            // 1 instead of failing.
            int start = target.indexOf(prefix) + prefix.length();
            int end = target.indexOf(suffix);
            result = target.substring(start, end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 最后一个固定字符之后到结束的子字符串
     *
     * @param end 分隔字符串
     */
    public static String substringLast(final String target, final String end) {
        String result = target;
        try {
            // For example, ("a/b/c", "/") gives "c". Without end, target is returned unchanged.
            int start = target.lastIndexOf(end);
            if (start >= 0) {
                result = target.substring(start + end.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 第一个固定字符之后到结束的子字符串
     *
     * @param end 分隔字符串
     */
    public static String substringAfter(final String target, final String end) {
        String result = target;
        try {
            // Like substringLast, but it splits at the first occurrence: ("a/b/c", "/") gives
            // "b/c".
            int start = target.indexOf(end);
            if (start >= 0) {
                result = target.substring(start + end.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(final String resource) {
        // "NULL" or "null" counts as empty, alongside null and whitespace-only strings. The
        // length() test is already covered by the trim test.
        return resource == null || resource.length() == 0 || resource.trim().length() == 0
                || resource.equalsIgnoreCase("null");
    }

    /**
     * 判断字符串是否为非空
     */
    public static boolean isNotEmpty(final String resource) {
        return !isEmpty(resource);
    }

    /**
     * 获得字符串,自动转换null为空or default字符串
     *
     * @param source        源字符串
     * @param defaultString 默认字符串
     * @return 非空字符串
     */
    public static String getString(final String source, final String defaultString) {
        // Because isEmpty treats " " and "null" as empty, getString("null", "-") returns "-".
        return isNotEmpty(source) ? source : defaultString;
    }

    /**
     * source数组都非空
     */
    public static boolean isNotEmpty(final String... source) {
        boolean result = true;
        for (String s : source) {
            // A single String argument resolves to the one-argument overload, so only several
            // strings or an explicit array reach this loop. The loop stops at the first empty
            // entry, and with no arguments the result stays true.
            result = result && isNotEmpty(s) ? true : false;
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * 拼接字符串
     *
     * @param source 源字符串
     * @return append Type
     */
    public static String append(final String... source) {
        StringBuilder strBuilder = new StringBuilder();
        for (String item : source) {
            // Null, blank and "null" entries are skipped, so append("a", null, " ", "b") gives
            // "ab".
            if (isNotEmpty(item)) {
                strBuilder.append(item);
            }
        }
        return strBuilder.toString();
    }

    /**
     * 拼接各对象的字符串形式
     */
    public static String append(final Object... source) {
        StringBuilder strBuilder = new StringBuilder();
        for (Object o : source) {
            // Unlike the String overload, nothing is skipped here; a null element throws
            // NullPointerException.
            strBuilder.append(o.toString());
        }
        return strBuilder.toString();
    }

    /**
     * 计算文件大小
     */
    public static String getFileSize(final long fileSize) {
        // Float division keeps the fraction, and the result is formatted with at most two decimals
        // and followed by "M".
        float f = fileSize * 1.0f / FileUtil.M; // 包含单位 M, 转换为M单位：
        return NumberUtil.decimalFormat("0.##", f) + "M";
    }

    /**
     * 车牌
     */
    public static List<String> getVehicles() {
        // A new list is built on each call, so one caller's changes never reach another; it holds
        // 28 single-character plate prefixes in fixed order.
        List<String> vehicles = new ArrayList<>();
        vehicles.add("京");
        vehicles.add("津");
        vehicles.add("沪");
        vehicles.add("渝");
        vehicles.add("冀");
        vehicles.add("豫");
        vehicles.add("云");
        vehicles.add("辽");
        vehicles.add("黑");
        vehicles.add("湘");
        vehicles.add("皖");
        vehicles.add("鲁");
        vehicles.add("新");
        vehicles.add("苏");
        vehicles.add("浙");
        vehicles.add("赣");
        vehicles.add("桂");
        vehicles.add("甘");
        vehicles.add("晋");
        vehicles.add("蒙");
        vehicles.add("陕");
        vehicles.add("吉");
        vehicles.add("闽");
        vehicles.add("贵");
        vehicles.add("粤");
        vehicles.add("青");
        vehicles.add("藏");
        vehicles.add("琼");
        return vehicles;
    }

    public static List<Character> getUpperLetters() {
        List<Character> characters = new ArrayList<>();
        char start = 'A';// 字符char 可直接参与运算
        // The loop adds 'A' through 'Z' in order, since 'A' + i covers the letters for i from 0 to
        // 25.
        for (char i = 0; i < 26; i++) {
            char c = (char) (start + i);
            characters.add(c);
        }

        return characters;
    }

    /**
     * 隐藏部分手机号
     */
    public static String getMobile(final String mobile) {
        String result = mobile;
        if (RegularExpressionUtil.isValidMobile(mobile)) {
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < mobile.length(); i++) {
                // Indices 3 to 6 are masked, so "13812345678" becomes "138****5678". Input that
                // fails isValidMobile, including null, is returned unchanged.
                if (i >= 3 && i <= 6) {
                    strBuilder.append("*");
                } else {
                    strBuilder.append(mobile.charAt(i));
                }
            }
            result = strBuilder.toString();
        }
        return result;
    }

    /**
     * A string longer than showNumber is cut to showNumber - 3 characters plus "...", so
     * ("abcdefgh", 6) gives "abc...", which is 6 characters. This needs showNumber of at least 3,
     * and a null str throws.
     */
    public static String subString(String str, final int showNumber) {
        // 如果字符串的长度大于showNumber
        if (str.length() > showNumber) {
            // 截取前showNumber-3个字符，并且给后面加上...三个点
            str = str.substring(0, showNumber - 3) + "...";
        }
        return str;
    }
}
