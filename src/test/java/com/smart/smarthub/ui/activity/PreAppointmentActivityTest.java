/*
 * Tests the pre-appointment flows end to end, with users logging in one after another. The flows
 * are a visit request answered by the friend, guest invitations entered by hand or picked from
 * friends, a contractor pass, and the verification offer for a user without a community. Each flow
 * walks the real screens by following started intents, feeds child results back by hand, and ends
 * on the Appointments screen. There, tab 0 lists visits and tab 1 lists guests. The wheel and
 * dialog-list helpers and NEXT_YEAR come from the access card test, so every date falls in the
 * next year and the expected strings are built with it.
 */
package com.smart.smarthub.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.smart.smarthub.AppTest;
import com.smart.smarthub.R;
import com.smart.smarthub.ui.dialog.WaitDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.smart.smarthub.ui.activity.MyAccessCardsActivityTest.NEXT_YEAR;
import static com.smart.smarthub.ui.activity.MyAccessCardsActivityTest.chooseInDialog;
import static com.smart.smarthub.ui.activity.MyAccessCardsActivityTest.pickDateTime;
import static com.smart.smarthub.ui.activity.MyAccessCardsActivityTest.wheels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreAppointmentActivityTest extends AppTest {

    /**
     * Logs in before starting, so the screen opens with that user's session.
     */
    private static PreAppointmentActivity preAppointment(String phone) throws Exception {
        login(phone, "123456");
        return start(PreAppointmentActivity.class);
    }

    /**
     * Blocks until no shown WaitDialog is still showing. It is used after opening screens that put
     * up a wait dialog while they load.
     */
    private static void settle() throws Exception {
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof WaitDialog && d.isShowing()));
    }

    /**
     * Waits until the newest dialog is a showing QMUIDialog, so an older dialog is never picked
     * from.
     */
    private static void choose(String item, String action) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof QMUIDialog && ShadowDialog.getLatestDialog().isShowing());
        chooseInDialog(item, action);
    }

    /**
     * Once the child finishes, its result code and result intent are handed to the parent against
     * the same request intent. This gives the parent the result a real return would deliver.
     */
    private static void back(Activity parent, Intent request, Activity child) throws Exception {
        waitUntil(child::isFinishing);
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Checks that the pager opened on the expected page before reaching into that fragment's list.
     * fragments[position] must already have a view.
     */
    private static RecyclerView tab(AppointmentActivity a, int position) {
        assertEquals(position, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        return a.fragments[position].getView().findViewById(R.id.rv_content);
    }

    /**
     * Waits until some row shows text in view id and name in tv_name, then returns that row's
     * position. If several rows match, the last one wins. found is an array so the lambda can
     * write to it.
     */
    private static int rowWith(RecyclerView rv, int id, String text, String name) throws Exception {
        int[] found = {-1};
        waitUntil(() -> {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                View r = row(rv, i);
                if (text.equals(text(r, id)) && name.equals(text(r, R.id.tv_name))) found[0] = i;
            }
            return found[0] >= 0;
        });
        return found[0];
    }

    /** Alice asks to visit Bob on that day at 12:15 pm; returns the Appointments intent it opens. */
    private static Intent visitBob(String month, String day, String message) throws Exception {
        PreAppointmentActivity pre = preAppointment("91234567");
        click(pre, R.id.cv_visit_a_friend);
        VisitAFriendActivity visit = follow(nextStarted(VisitAFriendActivity.class));
        // Lets the screen's loading finish before the first tap.
        settle();
        // Next without a friend only shows a toast.
        click(visit, R.id.tv_next_step);
        assertEquals("need select a friend", ShadowToast.getTextOfLatestToast());
        click(visit, R.id.ll_select_a_friend);
        choose("Bob", null);
        click(visit, R.id.ll_date);
        wheels(dialog(visit, "date"), NEXT_YEAR, month, day);
        click(visit, R.id.ll_time);
        // Hour 0 with p.m. means 12:15 pm, which is sent in 24-hour form as 12:15:00.
        wheels(dialog(visit, "time"), "0", "15", "p.m.");
        click(visit, R.id.tv_next_step);
        Intent request = nextStarted(VisitAFriendNextStepActivity.class);
        // The chosen friend's id reaches the form as the id extra.
        assertEquals("101", request.getStringExtra("id"));
        assertEquals("12:15:00", request.getStringExtra("time"));
        VisitAFriendNextStepActivity form = follow(request);
        settle();
        // The form fills in the requester's own name.
        assertEquals("Alice", text(form, R.id.tv_full_name));
        type(form, R.id.tv_message, message);
        click(form, R.id.tv_send_request);
        // Once the form's result is passed back, the visit screen opens Appointments and finishes.
        back(visit, request, form);
        Intent appointments = nextStarted(AppointmentActivity.class);
        assertTrue(visit.isFinishing());
        return appointments;
    }

    /** Bob opens the visit of that day from his My Visits tab. */
    private static VisitDetailActivity bobOpens(Intent appointments, String day) throws Exception {
        login("92345678", "123456");
        // The friend sees the request on tab 0. Its date uses the full month name and upper-case
        // PM, e.g. April 01 with 12:15 PM.
        RecyclerView visits = tab(follow(appointments), 0);
        tap(visits, row(visits, rowWith(visits, R.id.tv_date, day + " " + NEXT_YEAR + " 12:15 PM", "Alice")));
        VisitDetailActivity detail = follow(nextStarted(VisitDetailActivity.class));
        // A new request starts as Pending.
        waitUntil(() -> "Status: Pending".equals(text(detail, R.id.tv_status)));
        return detail;
    }

    @Test
    public void visitAFriendIsAcceptedByTheFriend() throws Exception {
        VisitDetailActivity detail = bobOpens(visitBob("Apr", "1", "See you"), "April 01");
        assertEquals("See you", text(detail, R.id.tv_visit));
        assertEquals("April 01 " + NEXT_YEAR + " 12:15 PM", text(detail, R.id.tv_time));
        // Validity ends one day after the visit time: April 01 gives April 02.
        assertEquals("April 02 " + NEXT_YEAR + " 12:15 PM", text(detail, R.id.tv_validity));
        // The accept and reject buttons show while the visit is pending and are hidden once it is
        // answered.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_buttons).getVisibility());
        click(detail, R.id.bt_accept);
        waitUntil(() -> "Status: Upcoming".equals(text(detail, R.id.tv_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_buttons).getVisibility());
    }

    @Test
    public void onlyTheFriendAnswersAndARejectedVisitShowsSo() throws Exception {
        Intent appointments = visitBob("May", "2", "Later");
        RecyclerView mine = tab(follow(appointments), 0);
        tap(mine, row(mine, rowWith(mine, R.id.tv_date, "May 02 " + NEXT_YEAR + " 12:15 PM", "Alice")));
        VisitDetailActivity own = follow(nextStarted(VisitDetailActivity.class));
        waitUntil(() -> "Status: Pending".equals(text(own, R.id.tv_status)));
        // The requester tries to accept their own request, which is refused with a toast. Only
        // then does the friend reject it.
        click(own, R.id.bt_accept);
        waitUntil(() -> "Only the host can answer this request".equals(ShadowToast.getTextOfLatestToast()));

        VisitDetailActivity detail = bobOpens(appointments, "May 02");
        click(detail, R.id.bt_reject);
        waitUntil(() -> "Status: Rejected".equals(text(detail, R.id.tv_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_buttons).getVisibility());
    }

    @Test
    public void theFriendAcceptsAVisitFromTheList() throws Exception {
        Intent appointments = visitBob("Jun", "3", "Hi");
        login("92345678", "123456");
        RecyclerView visits = tab(follow(appointments), 0);
        int i = rowWith(visits, R.id.tv_date, "June 03 " + NEXT_YEAR + " 12:15 PM", "Alice");
        // Tapping accept on the row itself answers the visit without opening the detail, and the
        // row's status turns to Upcoming.
        tap(visits, row(visits, i).findViewById(R.id.bt_accept));
        waitUntil(() -> "Upcoming".equals(text(row(visits, i), R.id.tv_status)));
    }

    @Test
    public void aPastVisitCannotBeAnsweredAgain() throws Exception {
        // Creates a visit dated in the past straight through the API. Both users log in with the
        // shared MD5 value, the requester adds the visit, and the friend's session finds it by its
        // message.
        String bob = http("POST", "api/biz/ou/v1/partys/login.htm", "phone=92345678&passWord=" + MD5, null).get("sid").getAsString();
        http("POST", "api/ec/access/v1/visitEntitys/add.htm", "friendId=101&date=2020-1-1&time=9:00:00&fullName=Alice&phone=91234567&message=Long+ago",
                http("POST", "api/biz/ou/v1/partys/login.htm", "phone=91234567&passWord=" + MD5, null).get("sid").getAsString());
        String id = null;
        for (JsonElement v : http("GET", "api/ec/access/v1/visitEntitys/list.htm", null, bob).getAsJsonArray("visitEntityViews")) {
            if ("Long ago".equals(v.getAsJsonObject().get("message").getAsString())) id = v.getAsJsonObject().get("id").getAsString();
        }
        // Even with status set to ing, a date already gone shows as Past with no answer buttons.
        http("POST", "api/ec/access/v1/visitEntitys/update/" + id + ".htm", "status=ing", bob);
        login("92345678", "123456");
        VisitDetailActivity detail = start(VisitDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), VisitDetailActivity.class).putExtra("id", id));
        waitUntil(() -> "Status: Past".equals(text(detail, R.id.tv_status)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_buttons).getVisibility());
    }

    @Test
    public void inviteGuestsByHandAndFromFriendsThenOpenAnInvitation() throws Exception {
        PreAppointmentActivity pre = preAppointment("91234567");
        click(pre, R.id.cv_invite_guests);
        InviteGuestsActivity invite = follow(nextStarted(InviteGuestsActivity.class));
        click(invite, R.id.tv_next_step);
        // An empty event name stops Next with a toast, matched exactly as the app spells it.
        assertEquals("need evnet name", ShadowToast.getTextOfLatestToast());
        type(invite, R.id.tv_event_name, "Barbecue");
        click(invite, R.id.ll_date);
        wheels(dialog(invite, "date"), NEXT_YEAR, "Jul", "4");
        click(invite, R.id.ll_time);
        wheels(dialog(invite, "time"), "0", "05", "p.m.");
        click(invite, R.id.tv_next_step);
        Intent request = nextStarted(InviteGuestsNextStepActivity.class);
        InviteGuestsNextStepActivity next = follow(request);

        click(next, R.id.ll_enter_guest_details_manually);
        InviteGuestsEnterDetailActivity guest = follow(nextStarted(InviteGuestsEnterDetailActivity.class));
        type(guest, R.id.tv_full_name, "Dave Ng");
        click(guest, R.id.tv_send_invitation);
        // A hand-entered guest without a mobile number is refused before anything is sent.
        assertEquals("need mobile phone number", ShadowToast.getTextOfLatestToast());
        type(guest, R.id.tv_mobile_phone_number, "98765432");
        type(guest, R.id.tv_message, "Bring snacks");
        click(guest, R.id.tv_send_invitation);
        waitUntil(guest::isFinishing);

        click(next, R.id.ll_select_visitors);
        InviteGuestsSelectVisitorsActivity select = follow(nextStarted(InviteGuestsSelectVisitorsActivity.class));
        click(select, R.id.ll_choose_from_friends);
        // The friend picker is a choice dialog with a Confirm button. The chosen name then shows
        // on the select screen.
        choose("Bob", "Confirm");
        assertEquals("Bob", text(select, R.id.tv_choose_from_friends));
        click(select, R.id.tv_send_invitation);
        waitUntil(select::isFinishing);

        click(next, R.id.tv_done);
        // The next-step screen's result makes the invite screen open Appointments.
        back(invite, request, next);
        Intent appointments = nextStarted(AppointmentActivity.class);
        // Invitations are listed on tab 1, where both the picked friend and the hand-entered guest
        // appear under the same time.
        RecyclerView guests = tab(follow(appointments), 1);
        String when = "July 04 " + NEXT_YEAR + " 12:05 PM";
        rowWith(guests, R.id.tv_date, when, "Bob");
        int dave = rowWith(guests, R.id.tv_date, when, "Dave Ng");
        // A hand-entered guest is labelled Friend(Upcoming).
        assertEquals("Friend(Upcoming)", text(row(guests, dave), R.id.tv_status));
        tap(guests, row(guests, dave));
        Intent opened = nextStarted(InviteDetailActivity.class);
        // Opening a row from the guests tab passes flag myGuests.
        assertEquals("myGuests", opened.getStringExtra("flag"));
        InviteDetailActivity detail = follow(opened);
        waitUntil(() -> text(detail, R.id.tv_detail).contains("Message: Bring snacks"));
        assertTrue(text(detail, R.id.tv_detail).contains("Time: " + when));
    }

    @Test
    public void contractorPassIsListedInMyGuests() throws Exception {
        PreAppointmentActivity pre = preAppointment("91234567");
        click(pre, R.id.cv_constractor_season_pass);
        ConstractorAndSeasonPassActivity pass = follow(nextStarted(ConstractorAndSeasonPassActivity.class));
        click(pass, R.id.tv_submit);
        // Submitting before a company is set only shows a toast.
        assertEquals("need company infomation", ShadowToast.getTextOfLatestToast());
        click(pass, R.id.ll_company);
        Intent request = nextStarted(ConstractorAndSeasonPassCompanyActivity.class);
        ConstractorAndSeasonPassCompanyActivity company = follow(request);
        click(company, R.id.tv_proceed);
        assertEquals("need company name", ShadowToast.getTextOfLatestToast());
        type(company, R.id.tv_company_name, "ACME Renovation");
        type(company, R.id.tv_contact_number, "61234567");
        click(company, R.id.tv_proceed);
        // The company screen's result fills the company name on the pass screen.
        back(pass, request, company);
        assertEquals("ACME Renovation", text(pass, R.id.tv_company));

        click(pass, R.id.ll_start_time);
        pickDateTime(pass, "start_date", "start_time", NEXT_YEAR, "Aug", "1", "9", "00", "a.m.");
        // A new date without a time keeps the start as it was.
        click(pass, R.id.ll_start_time);
        wheels(dialog(pass, "start_date"), NEXT_YEAR, "Sep", "1");
        // Cancelling the time dialog drops the new date, so the pass row later shows August 01
        // 09:00 AM rather than a September date.
        dialog(pass, "start_time").findViewById(R.id.cancel).performClick();
        idle();
        click(pass, R.id.ll_end_time);
        // An end of 31 Jul falls before the 1 Aug start, so the submit is refused.
        pickDateTime(pass, "end_date", "end_time", NEXT_YEAR, "Jul", "31", "9", "00", "a.m.");
        click(pass, R.id.tv_submit);
        waitUntil(() -> "The end time must be after the start time".equals(ShadowToast.getTextOfLatestToast()));
        click(pass, R.id.ll_end_time);
        // Hour 11 with minute 30 and p.m. later shows as 11:30 PM in the detail's Until line.
        pickDateTime(pass, "end_date", "end_time", NEXT_YEAR, "Dec", "31", "11", "30", "p.m.");
        click(pass, R.id.tv_submit);
        // A valid submit goes straight to Appointments and finishes the pass screen.
        Intent appointments = nextStarted(AppointmentActivity.class);
        assertTrue(pass.isFinishing());
        RecyclerView guests = tab(follow(appointments), 1);
        int acme = rowWith(guests, R.id.tv_date, "August 01 " + NEXT_YEAR + " 09:00 AM", "ACME Renovation");
        // Contractor passes are labelled Contractor(Upcoming).
        assertEquals("Contractor(Upcoming)", text(row(guests, acme), R.id.tv_status));
        tap(guests, row(guests, acme));
        InviteDetailActivity detail = follow(nextStarted(InviteDetailActivity.class));
        waitUntil(() -> text(detail, R.id.tv_detail).contains("Until: December 31 " + NEXT_YEAR + " 11:30 PM"));
    }

    @Test
    public void withoutCommunityOffersVerificationAndAppointmentsOpenOnMyVisits() throws Exception {
        register("96120003", "N96120003", "");
        PreAppointmentActivity pre = preAppointment("96120003");
        Dialog offer = dialog(pre, "Registration");
        // Cancelling the offer starts VerificationActivity, as nextStarted checks on the next
        // line.
        offer.findViewById(R.id.cancel).performClick();
        nextStarted(VerificationActivity.class);
        click(pre, R.id.cv_appintment);
        AppointmentActivity appointments = follow(nextStarted(AppointmentActivity.class));
        // tab() also checks that Appointments opened on page 0, and a user with no visits gets an
        // empty list.
        assertEquals(0, tab(appointments, 0).getAdapter().getItemCount());
    }
}
