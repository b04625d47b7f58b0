/*
 * Drives the access card lock screen. A card is chosen from a dialog list, start and end times are
 * set through three-wheel date and time dialogs, and the lock request's toasts and field resets
 * are checked. A locked card then appears on the unlock screen, where unlocking it empties the
 * list and makes the card usable again. The wheel, dialog-list and date-time helpers are static
 * and package-visible, so the pre-appointment tests reuse them. NEXT_YEAR keeps every chosen date
 * in the future, whatever the current year is.
 */
package com.smart.smarthub.ui.activity;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.net.data.EntranceCard;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MyAccessCardsActivityTest extends AppTest {
    /**
     * Computed once, when the class loads: the current year plus one, as a string. For example, a
     * current year Y gives the text of Y+1.
     */
    static final String NEXT_YEAR = String.valueOf(new DateTime().getYear() + 1);

    /**
     * Clicks the first row whose item, turned into a string, equals text, then lets queued work
     * run. Fails the test when no row matches. Because String.valueOf is used, a null item
     * compares as "null".
     */
    static void choose(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // performItemClick with a null view still calls the list's item click listener for
                // position i.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        fail("no item " + text);
    }

    /**
     * Sets the three wheels strictly left to right (year, month, day, or hour, minute, am/pm) and
     * then confirms. Left-to-right order matters because the day wheel depends on the chosen year
     * and month, as the February test shows.
     */
    static void wheels(Dialog d, String a, String b, String c) {
        choose((ListView) d.findViewById(R.id.wheelview1), a);
        choose((ListView) d.findViewById(R.id.wheelview2), b);
        choose((ListView) d.findViewById(R.id.wheelview3), c);
        d.findViewById(R.id.confirm).performClick();
        idle();
    }

    /**
     * The date dialog is set and confirmed first, then the time dialog under timeTag. Each dialog
     * is fetched by its own tag.
     */
    static void pickDateTime(FragmentActivity a, String dateTag, String timeTag, String y, String m, String d,
                             String h, String min, String ampm) throws Exception {
        wheels(dialog(a, dateTag), y, m, d);
        wheels(dialog(a, timeTag), h, min, ampm);
    }

    /** Taps an item, then (if given) an action, in the latest QMUI choice dialog. */
    static void chooseInDialog(String item, String action) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's list is the first ListView in its window's view tree, found without a text
        // filter. The item must be in that list or choose fails.
        choose(find(d.getWindow().getDecorView(), ListView.class, null), item);
        if (action != null) {
            // The button is matched by its exact label. If no button matches, find returns null
            // and the click throws.
            find(d.getWindow().getDecorView(), Button.class, action).performClick();
            idle();
        }
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View v, Class<V> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return (V) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Starts the screen and waits until its card list is filled, so callers can pick a card at
     * once. Each call starts a fresh instance that loads the list again.
     */
    private static MyAccessCardsActivity cards() throws Exception {
        MyAccessCardsActivity cards = start(MyAccessCardsActivity.class);
        waitUntil(() -> !cards.mEntranceCardViewsBeanList.isEmpty());
        return cards;
    }

    @Test
    public void lockUntilUnlockThenUnlockFromTheLockedList() throws Exception {
        login("91234567", "123456");
        MyAccessCardsActivity cards = cards();
        click(cards, R.id.ll_card);
        chooseInDialog("100200301", null);
        assertEquals("100200301", text(cards, R.id.tv_card));
        click(cards, R.id.ll_start_time);
        pickDateTime(cards, "start_date", "start_time", NEXT_YEAR, "Mar", "5", "0", "30", "p.m.");
        // Hour wheel "0" with p.m. is shown here as 0:30 pm. The unlock list later shows the same
        // time as 12.30 pm.
        assertEquals("5 Mar " + NEXT_YEAR + "  0:30 pm", text(cards, R.id.tv_start_time));
        // Switching on lock-until-unlock sets the end to the infinity sign, so no end time needs
        // to be picked.
        click(cards, R.id.sw_check);
        assertEquals("\u221e", text(cards, R.id.tv_end_time));
        click(cards, R.id.tv_lock_access_card);
        waitUntil(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
        // A successful lock clears the card field.
        assertEquals("", text(cards, R.id.tv_card));

        click(cards, R.id.tv_unlock_card);
        UnlockCardActivity unlock = follow(nextStarted(UnlockCardActivity.class));
        RecyclerView rv = unlock.findViewById(R.id.rv_content);
        // Exactly one locked card is expected: the one just locked.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        View row = row(rv, 0);
        // The unlock row splits the card number as 100 200301 and gives the date in long form with
        // a zero-padded day.
        assertEquals("100 200301", text(row, R.id.tv_name));
        assertEquals("Lock on 05 March " + NEXT_YEAR, text(row, R.id.tv_date));
        assertEquals("12.30 pm", text(row, R.id.tv_time));
        tap(rv, row.findViewById(R.id.iv_more));
        dialog(unlock, "unlock").findViewById(R.id.confirm).performClick();
        // Once the only card is unlocked, the reload finds nothing and reports no data.
        waitUntil(() -> "no data.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rv.getAdapter().getItemCount());

        boolean usable = false;
        // A fresh screen must list the unlocked card again among the cards that can be chosen.
        for (EntranceCard c : cards().mEntranceCardViewsBeanList) usable |= "100200301".equals(c.getCardNo());
        assertTrue(usable);
    }

    @Test
    public void lockNeedsCardStartAndEnd() throws Exception {
        login("91234567", "123456");
        MyAccessCardsActivity cards = cards();
        click(cards, R.id.tv_lock_access_card);
        assertEquals("need select a card.", ShadowToast.getTextOfLatestToast());
        click(cards, R.id.ll_card);
        chooseInDialog("100200300", null);
        click(cards, R.id.tv_lock_access_card);
        assertEquals("need select start time.", ShadowToast.getTextOfLatestToast());
        click(cards, R.id.ll_start_time);
        pickDateTime(cards, "start_date", "start_time", NEXT_YEAR, "Jun", "10", "9", "00", "a.m.");
        click(cards, R.id.tv_lock_access_card);
        assertEquals("need selec end time.", ShadowToast.getTextOfLatestToast());
        // An end before the start: the server refuses and the card stays usable.
        click(cards, R.id.ll_end_time);
        pickDateTime(cards, "end_date", "end_time", NEXT_YEAR, "Jun", "9", "9", "00", "a.m.");
        assertEquals("9 Jun " + NEXT_YEAR + "  9:00 am", text(cards, R.id.tv_end_time));
        click(cards, R.id.tv_lock_access_card);
        waitUntil(() -> "The end time must be after the start time".equals(ShadowToast.getTextOfLatestToast()));
        // The refused lock leaves the card selected, unlike the successful lock in the first test.
        assertEquals("100200300", text(cards, R.id.tv_card));

        // With lock-until-unlock on, tapping the end time only shows a toast and opens no picker.
        click(cards, R.id.sw_check);
        click(cards, R.id.ll_end_time);
        assertEquals("until unlock", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void februaryHasTheDaysOfTheChosenYear() throws Exception {
        login("91234567", "123456");
        MyAccessCardsActivity cards = cards();
        click(cards, R.id.ll_start_time);
        Dialog d = dialog(cards, "start_date");
        ListView years = d.findViewById(R.id.wheelview1), days = d.findViewById(R.id.wheelview3);
        for (int i = 0; i < years.getCount(); i++) {
            int year = Integer.parseInt(String.valueOf(years.getItemAtPosition(i)));
            // The year is chosen again on every pass, so the day wheel is rebuilt for that year
            // before February is picked.
            choose(years, String.valueOf(year));
            choose((ListView) d.findViewById(R.id.wheelview2), "Feb");
            assertEquals(String.valueOf(year), year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? 29 : 28, days.getCount());
        }
    }
}
