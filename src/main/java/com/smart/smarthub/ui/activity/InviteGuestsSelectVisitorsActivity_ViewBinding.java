/*
 * Binds the visitor-selection screen to an InviteGuestsSelectVisitorsActivity. It fills three text
 * fields and routes taps on the send-invitation view and on three choice rows to the activity's
 * onclick. Only the three text views become fields on the activity. The clickable views are kept
 * in private fields here, so that unbind can remove their listeners. Construction must come before
 * unbind, and unbind works once only.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class InviteGuestsSelectVisitorsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it doubles as the flag that stops a second unbind.
   */
  private InviteGuestsSelectVisitorsActivity target;

  /**
   * The send-invitation view is looked up only for its click, so the activity holds no field for
   * it and this reference is the only handle unbind has.
   */
  private View tvSendInvitationView;

  private View llChooseFromPreviousGuestListView;

  private View llChooseFromPreviousVisitorsView;

  private View llChooseFromFriendsView;

  @UiThread
  public InviteGuestsSelectVisitorsActivity_ViewBinding(InviteGuestsSelectVisitorsActivity target) {
    // The decor view covers the whole window, so the layout must already be inflated into it
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteGuestsSelectVisitorsActivity_ViewBinding(final InviteGuestsSelectVisitorsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong class, throws during binding rather than leaving a null
    // field for later code to trip on.
    target.tv_choose_from_previous_guest_list = Utils.findRequiredViewAsType(source, R.id.tv_choose_from_previous_guest_list, "field 'tv_choose_from_previous_guest_list'", TextView.class);
    target.tv_choose_from_previous_visitors = Utils.findRequiredViewAsType(source, R.id.tv_choose_from_previous_visitors, "field 'tv_choose_from_previous_visitors'", TextView.class);
    target.tv_choose_from_friends = Utils.findRequiredViewAsType(source, R.id.tv_choose_from_friends, "field 'tv_choose_from_friends'", TextView.class);
    // The message mentions only the method because nothing on the activity is assigned from this
    // view.
    view = Utils.findRequiredView(source, R.id.tv_send_invitation, "method 'onclick'");
    tvSendInvitationView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handed
    // back to the main thread, so a double tap on send runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_from_previous_guest_list, "method 'onclick'");
    llChooseFromPreviousGuestListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_from_previous_visitors, "method 'onclick'");
    llChooseFromPreviousVisitorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_from_friends, "method 'onclick'");
    llChooseFromFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteGuestsSelectVisitorsActivity target = this.target;
    // Throws IllegalStateException on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_choose_from_previous_guest_list = null;
    target.tv_choose_from_previous_visitors = null;
    target.tv_choose_from_friends = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners or, through them, the activity.
    tvSendInvitationView.setOnClickListener(null);
    tvSendInvitationView = null;
    llChooseFromPreviousGuestListView.setOnClickListener(null);
    llChooseFromPreviousGuestListView = null;
    llChooseFromPreviousVisitorsView.setOnClickListener(null);
    llChooseFromPreviousVisitorsView = null;
    llChooseFromFriendsView.setOnClickListener(null);
    llChooseFromFriendsView = null;
  }
}
