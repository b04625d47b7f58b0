/*
 * Checks the entry/exit records screen. Opening a push notification must start InOutActivity
 * flagged from_notify, and it lists three records, newest first, with card number, card name,
 * formatted time and IN or OUT direction. A user without cards gets the "no data." toast and an
 * empty list.
 */
package com.smart.smarthub.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.jpush.JPushReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InOutActivityTest extends AppTest {

    @Test
    public void notificationOpensTheRecordsWithTimeCardCommunityAndDirection() throws Exception {
        login("91234567", "123456");
        // The receiver is called directly with the action and notification id that an opened
        // notification delivers.
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        Intent opened = nextStarted(InOutActivity.class);
        assertTrue(opened.getBooleanExtra("from_notify", false));
        InOutActivity inOut = follow(opened);
        RecyclerView rv = inOut.findViewById(R.id.rv_content);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // The expected time is built with this pattern and English locale, so it compares equal
        // only if the row uses the same format.
        SimpleDateFormat f = new SimpleDateFormat("dd MMM yyyy, hh.mm a", Locale.ENGLISH);
        View newest = row(rv, 0), oldest = row(rv, 2);
        assertEquals("100 200301", text(newest, R.id.tv_no));
        assertEquals("Harbour View Spare Card", text(newest, R.id.tv_name));
        assertEquals(f.format(1546408800000L), text(newest, R.id.tv_time));
        assertEquals("IN", text(newest, R.id.tv_desc));
        assertEquals("100 200300", text(oldest, R.id.tv_no));
        assertEquals("OUT", text(oldest, R.id.tv_desc));
        // OUT rows are coloured red7; the colour is read from resources rather than hard-coded.
        assertEquals(inOut.getResources().getColor(R.color.red7), ((TextView) oldest.findViewById(R.id.tv_desc)).getCurrentTextColor());
    }

    @Test
    public void aUserWithoutCardsIsToldThereAreNoRecords() throws Exception {
        register("96120002", "N96120002", "");
        login("96120002", "123456");
        InOutActivity inOut = start(InOutActivity.class);
        waitUntil(() -> "no data.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) inOut.findViewById(R.id.rv_content)).getAdapter().getItemCount());
    }
}
