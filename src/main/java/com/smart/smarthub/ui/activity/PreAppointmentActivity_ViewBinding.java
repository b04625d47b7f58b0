/*
 * Routes taps on four cards of a PreAppointmentActivity layout to the activity's onClick, which
 * has a capital C, unlike the onclick used by other screens. Nothing is assigned to the activity.
 * The card views live only in this object's private fields, so unbind, which runs once, can remove
 * their listeners.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class PreAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Used only to reach onClick and to detect a repeat unbind; the activity gets no view fields
   * from this binding.
   */
  private PreAppointmentActivity target;

  private View cvVisitAFriendView;

  private View cvInviteGuestsView;

  private View cvConstractorSeasonPassView;

  private View cvAppintmentView;

  @UiThread
  public PreAppointmentActivity_ViewBinding(PreAppointmentActivity target) {
    // The decor view is the search root, so the cards must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreAppointmentActivity_ViewBinding(final PreAppointmentActivity target, View source) {
    this.target = target;

    View view;
    // All four cards call the same onClick with the tapped view, so the activity has to tell them
    // apart by the view's id. Each lookup throws if its id is missing.
    view = Utils.findRequiredView(source, R.id.cv_visit_a_friend, "method 'onClick'");
    cvVisitAFriendView = view;
    // The debouncing listener passes on only one of two taps that arrive before the main thread
    // has handled the first, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_invite_guests, "method 'onClick'");
    cvInviteGuestsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_constractor_season_pass, "method 'onClick'");
    cvConstractorSeasonPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_appintment, "method 'onClick'");
    cvAppintmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only listeners need releasing here, since the constructor set no fields on the activity.
    this.target = null;

    cvVisitAFriendView.setOnClickListener(null);
    cvVisitAFriendView = null;
    cvInviteGuestsView.setOnClickListener(null);
    cvInviteGuestsView = null;
    cvConstractorSeasonPassView.setOnClickListener(null);
    cvConstractorSeasonPassView = null;
    cvAppintmentView.setOnClickListener(null);
    cvAppintmentView = null;
  }
}
