/*
 * Tests booking facilities. A user opens a shop from the categories list and chooses a court, a
 * date and time slots in dialogs. After booking, the result returned to FacilitiesActivity
 * switches to My Bookings, where each slot is its own row. A row opens a detail screen that offers
 * share and call actions. Other tests check the form's checks, the closed court, the server's
 * refusals, and past bookings. The helpers find dialogs among Robolectric's shown dialogs and
 * click list items by position, so positions, not labels, choose the court, slot, year, month and
 * day.
 */
package com.smart.smarthub.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.ui.fragment.CategoriesFragment;
import com.smart.smarthub.ui.fragment.MyBookingsFragment;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.smart.smarthub.ui.fragment.DirectoryFragmentTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FacilitiesActivityTest extends AppTest {
    /**
     * One more than the current year's number. Year position 1 in the date wheel is expected to be
     * that year, which keeps the chosen dates in the future.
     */
    private static final String NEXT_YEAR = String.valueOf(new DateTime().getYear() + 1);

    @Test
    public void bookACourtAndOpenItFromMyBookings() throws Exception {
        register("81001201", "Booker", "");
        MainActivity main = follow(login("81001201", "123456"));
        click(main, R.id.tv_facilities);
        FacilitiesActivity facilities = follow(nextStarted(FacilitiesActivity.class));
        RecyclerView shops = fragment(facilities, CategoriesFragment.class).getView().findViewById(R.id.rv_content);
        // The test server offers two shops, with the tennis court first.
        waitUntil(() -> shops.getChildCount() == 2);
        assertEquals("Tennis Court", text(shops.getChildAt(0), R.id.tv_name));

        tap(shops, row(shops, 0));
        Intent reserve = nextStarted(StoreReserveActivity.class);
        assertEquals("50", reserve.getStringExtra("id"));
        StoreReserveActivity store = follow(reserve);
        // shopView is set once the shop's details have loaded, and the court list needs them.
        waitUntil(() -> store.shopView != null);
        pick(store, R.id.ll_count_name, 0);
        assertEquals("Court 1", store.tv_choice.getText().toString());
        // Positions count from zero, so month 2 and day 14 are shown as 15 Mar of next year.
        date(store, 1, 2, 14);
        assertEquals("15 Mar " + NEXT_YEAR, store.tv_date.getText().toString());
        click(store, R.id.ll_time);
        pickSlot(2);
        // Two ranges show though only position 2 was tapped. So the 08:00 slot is already selected
        // when the time dialog opens, and pickSlot(-1) below books only that slot.
        assertEquals("08:00 -- 09:00、18:00 -- 19:00", store.tv_mult_time.getText().toString());
        click(store, R.id.tv_book);
        waitUntil(store::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        assertEquals("Reservation success", ShadowToast.getTextOfLatestToast());

        // Delivers the reserve screen's result by hand. On RESULT_OK the pager moves to My
        // Bookings at index 1.
        shadowOf(facilities).receiveResult(reserve, Activity.RESULT_OK, null);
        assertEquals(1, ((ViewPager) facilities.findViewById(R.id.viewPager)).getCurrentItem());
        LinearLayout upcoming = fragment(facilities, MyBookingsFragment.class).getView().findViewById(R.id.ll_upcoming);
        // Each booked slot is its own row, so one booking with two slots gives two rows. The 18:00
        // slot is second.
        waitUntil(() -> upcoming.getChildCount() == 2);
        // The list spells out the month in full, while the form shows it short.
        assertEquals("15 March " + NEXT_YEAR, text(upcoming.getChildAt(1), R.id.tv_date));
        assertEquals("18:00 - 19:00", text(upcoming.getChildAt(1), R.id.tv_time));

        upcoming.getChildAt(0).performClick();
        FacilitiesDetailActivity detail = follow(nextStarted(FacilitiesDetailActivity.class));
        waitUntil(() -> detail.tv_status.getText().length() > 0);
        assertEquals("Upcoming Booking", detail.tv_status.getText().toString());
        assertEquals("Tennis Court", detail.tv_name.getText().toString());
        assertEquals("Court 1", detail.tv_courtname.getText().toString());
        // Date and time are joined by two spaces.
        assertEquals("15 March " + NEXT_YEAR + "  08:00 -- 09:00", detail.tv_DateTime.getText().toString());

        detail.getTopBar().getRightView().performClick();
        idle();
        // The share dialog is a platform DialogFragment, so it is found through getFragmentManager
        // by its tag.
        android.app.DialogFragment share = (android.app.DialogFragment) detail.getFragmentManager().findFragmentByTag("share");
        share.getDialog().findViewById(R.id.tv_share).performClick();
        // The started intent is a chooser, whose EXTRA_INTENT holds the actual send intent.
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text writes the date as year-month-day and the slot with "~".
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Tennis Court Court 1\n" + NEXT_YEAR + "-03-15 08:00~09:00"));

        detail.tv_Phone.performClick();
        idle();
        dialog(detail, "call").findViewById(R.id.confirm).performClick();
        Intent dial = nextStarted(null);
        assertEquals("tel:62004444", dial.getDataString());

        // Still signed in after the call: a second booking is listed in My Bookings at once.
        ((ViewPager) facilities.findViewById(R.id.viewPager)).setCurrentItem(0);
        tap(shops, row(shops, 0));
        Intent second = nextStarted(StoreReserveActivity.class);
        StoreReserveActivity again = follow(second);
        waitUntil(() -> again.shopView != null);
        pick(again, R.id.ll_count_name, 0);
        date(again, 1, 2, 15);
        click(again, R.id.ll_time);
        pickSlot(-1);
        click(again, R.id.tv_book);
        waitUntil(again::isFinishing);
        shadowOf(facilities).receiveResult(second, Activity.RESULT_OK, null);
        // Two rows from the first booking plus one for the default slot of this one.
        waitUntil(() -> ((LinearLayout) fragment(facilities, MyBookingsFragment.class).getView().findViewById(R.id.ll_upcoming)).getChildCount() == 3);
    }

    @Test
    public void bookingChecksCourtDateAndTimesInOrderAndAClosedCourtCannotBeBooked() throws Exception {
        register("81001202", "Booker", "");
        follow(login("81001202", "123456"));
        StoreReserveActivity store = reserve("50");
        click(store, R.id.ll_time);
        // The time dialog will not open until a court is chosen.
        assertEquals("select a court first", ShadowToast.getTextOfLatestToast());
        click(store, R.id.tv_book);
        // Booking checks court, date and times in that order, and names the first one missing.
        assertEquals("Select a court name", ShadowToast.getTextOfLatestToast());
        pick(store, R.id.ll_count_name, 0);
        click(store, R.id.tv_book);
        assertEquals("Select a date", ShadowToast.getTextOfLatestToast());
        date(store, 1, 3, 0);
        click(store, R.id.tv_book);
        assertEquals("Select a times", ShadowToast.getTextOfLatestToast());

        pick(store, R.id.ll_count_name, 1);
        assertEquals("Court 2", store.tv_choice.getText().toString());
        // Court 2 is closed, so choosing it makes the book button unclickable.
        assertFalse(store.tv_book.isClickable());
    }

    @Test
    public void anotherCourtStartsWithNoTimes() throws Exception {
        register("81001204", "Booker", "");
        follow(login("81001204", "123456"));
        StoreReserveActivity store = reserve("50");
        pick(store, R.id.ll_count_name, 0);
        click(store, R.id.ll_time);
        pickSlot(2);
        pick(store, R.id.ll_count_name, 1);
        // Changing court clears the chosen slots, both on screen and in checkList.
        assertEquals("", store.tv_mult_time.getText().toString());
        assertTrue(store.checkList.isEmpty());
    }

    @Test
    public void theServerRefusesAPastDayAndATakenSlot() throws Exception {
        register("81001203", "Booker", "");
        follow(login("81001203", "123456"));
        StoreReserveActivity store = reserve("53");
        pick(store, R.id.ll_count_name, 0);
        // The first position on every wheel gives a past day. The form accepts it, and only the
        // server refuses it.
        date(store, 0, 0, 0);
        click(store, R.id.ll_time);
        pickSlot(-1);
        click(store, R.id.tv_book);
        waitUntil(() -> "Please select a date from today on".equals(ShadowToast.getTextOfLatestToast()));

        // A future day on the same form books the default slot and closes the screen.
        date(store, 2, 5, 9);
        click(store, R.id.tv_book);
        waitUntil(store::isFinishing);
        store = reserve("53");
        pick(store, R.id.ll_count_name, 0);
        date(store, 2, 5, 9);
        click(store, R.id.ll_time);
        pickSlot(-1);
        click(store, R.id.tv_book);
        // The same court, day and default slot, booked a second time, is refused with the slot
        // named in the message.
        waitUntil(() -> "Pit A 12:00 -- 15:00 is already booked".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(store.isFinishing());
    }

    @Test
    public void aPastBookingIsListedUnderPastAndCannotBeShared() throws Exception {
        follow(login("92345678", "123456"));
        FacilitiesActivity facilities = start(FacilitiesActivity.class);
        ((ViewPager) facilities.findViewById(R.id.viewPager)).setCurrentItem(1);
        LinearLayout past = fragment(facilities, MyBookingsFragment.class).getView().findViewById(R.id.ll_past);
        waitUntil(() -> past.getChildCount() == 1);
        // The seeded user already has one past booking with this date.
        assertEquals("01 June 2024", text(past.getChildAt(0), R.id.tv_date));
        past.getChildAt(0).performClick();
        FacilitiesDetailActivity detail = follow(nextStarted(FacilitiesDetailActivity.class));
        waitUntil(() -> detail.tv_status.getText().length() > 0);
        assertEquals("Past Booking", detail.tv_status.getText().toString());
        assertEquals("Pit A", detail.tv_courtname.getText().toString());
        // A past booking has no top-bar right view, so it offers no share action.
        assertEquals(null, detail.getTopBar().getRightView());
    }

    private static StoreReserveActivity reserve(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreReserveActivity.class).putExtra("id", id);
        StoreReserveActivity store = start(StoreReserveActivity.class, intent);
        // Waits for the shop to load, so callers can open the court dialog at once.
        waitUntil(() -> store.shopView != null);
        return store;
    }

    /** Opens the court list and taps a court. */
    private static void pick(StoreReserveActivity store, int id, int position) {
        click(store, id);
        // performItemClick with a null view goes to the list's item click listener at that
        // position.
        listIn(listDialog().getWindow().getDecorView()).performItemClick(null, position, 0);
        idle();
    }

    /** Taps one more slot (none for -1) in the open time dialog and confirms it. */
    private static void pickSlot(int position) {
        Dialog dialog = listDialog();
        if (position >= 0) listIn(dialog.getWindow().getDecorView()).performItemClick(null, position, 0);
        for (View v : dialog.getWindow().getDecorView().getTouchables()) {
            // The confirm button is found by its text among the dialog's touchable views.
            if (v instanceof Button && "confirm".equals(((Button) v).getText().toString())) v.performClick();
        }
        idle();
    }

    /** Picks year, month and day by their positions in the date wheels and confirms. */
    private static void date(StoreReserveActivity store, int year, int month, int day) throws Exception {
        click(store, R.id.ll_date);
        Dialog dialog = dialog(store, "date");
        ((ListView) dialog.findViewById(R.id.wheelview1)).performItemClick(null, year, 0);
        ((ListView) dialog.findViewById(R.id.wheelview2)).performItemClick(null, month, 0);
        ((ListView) dialog.findViewById(R.id.wheelview3)).performItemClick(null, day, 0);
        dialog.findViewById(R.id.confirm).performClick();
        idle();
    }

    /** The newest dialog on screen that holds a list: MainActivity's registration dialog may come later. */
    private static Dialog listDialog() {
        // getShownDialogs still holds dismissed dialogs, so the search checks isShowing from the
        // newest down.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && listIn(shown.get(i).getWindow().getDecorView()) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog with a list");
    }

    private static ListView listIn(View view) {
        // Depth-first search that returns the first ListView under the view, or null if there is
        // none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
