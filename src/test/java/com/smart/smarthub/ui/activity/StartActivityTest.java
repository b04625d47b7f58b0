/*
 * Checks StartActivity's delayed hand-off on Robolectric's paused main looper, where delayed
 * messages run only when the clock is advanced. Nothing starts at creation; one second later
 * MainActivity starts with FLAG_ACTIVITY_CLEAR_TASK and the screen finishes. A screen destroyed
 * before the delay starts nothing, even after more than the delay has passed.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.utils.AppFirstUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {

    @Test
    public void opensMainAfterASecondAndFinishes() throws Exception {
        StartActivity start = start(StartActivity.class);
        // Starting the screen records version code 1.
        assertEquals(1, AppFirstUtil.getLastVersionCode(start));
        // Right after creation the hand-off is still pending.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Advances the looper clock by exactly 1000 ms, which runs the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent main = nextStarted(MainActivity.class);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(start.isFinishing());
    }

    @Test
    public void leavingBeforeTheDelayOpensNothing() throws Exception {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        // The screen goes through pause, stop and destroy before the clock moves; 1500 ms is
        // longer than the one-second delay, so the delayed start would already have run if it were
        // still pending.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
