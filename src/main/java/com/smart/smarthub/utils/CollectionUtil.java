/*
 * Helpers for collections a caller may hold as null: null counts as empty with size zero, and an
 * item can be fetched by position from any collection.
 */
package com.smart.smarthub.utils;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe collection helpers: a null collection is empty.
 */
public final class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> T getItem(Collection<T> collection, int position) {
        // A List is indexed directly and throws past its end as List.get does; any other
        // collection is walked in iteration order, and a position past its end gives null.
        if (collection instanceof List) return ((List<T>) collection).get(position);
        int i = 0;
        for (T item : collection) {
            if (i++ == position) return item;
        }
        return null;
    }
}
