/*
 * Holds constant cache and intent keys plus two mutable static fields, networkEnabled and token,
 * that any class can read or overwrite at any time.
 */
package com.smart.smarthub.commom;

/**
 * App-wide keys and flags.
 */
public class Common {
    /** ACache keys marking that the splash / main screen has run once. */
    public static final String FIRST_RUN = "FIRST_RUN";
    public static final String FIRST_RUN1 = "FIRST_RUN1";
    /** Intent extra: the URL a link screen opens. */
    public static final String LINK = "link";

    /** While false, every request fails at once with a no-network error. */
    public static boolean networkEnabled = true;

    public static String token;
}
