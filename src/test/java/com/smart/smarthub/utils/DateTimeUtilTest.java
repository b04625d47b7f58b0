/*
 * Checks month lengths from DateTimeUtil.getDay and that getCountdownTime keeps hours past 24.
 */
package com.smart.smarthub.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateTimeUtilTest {

    @Test
    public void februaryFollowsTheGregorianLeapRule() {
        assertEquals(29, DateTimeUtil.getDay(2024, 2));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is.
        assertEquals(28, DateTimeUtil.getDay(1900, 2));
        assertEquals(29, DateTimeUtil.getDay(2000, 2));
        assertEquals(30, DateTimeUtil.getDay(2023, 4));
    }

    @Test
    public void countdownKeepsHoursPastADay() {
        // 90061000 ms is 90061 s: 25 h (90000 s), 1 min and 1 s.
        assertEquals("25:01:01", DateTimeUtil.getCountdownTime(90061000L));
    }
}
