/*
 * Null-tolerant emptiness checks for lists and arrays, so a caller can test a value that may be
 * null in one call.
 */
package com.smart.smarthub.utils;

import java.util.List;

public final class ArrayUtil {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Null-safe: a null array counts as empty.
     */
    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }
}
