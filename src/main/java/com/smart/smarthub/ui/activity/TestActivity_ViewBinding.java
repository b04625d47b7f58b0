/*
 * Binds TestActivity's textView2 field and routes clicks on five buttons (button, and button2 to
 * button5) to the one Onclick method. Onclick receives the clicked view and must tell the buttons
 * apart by id. Each button view is kept in its own field only so that unbind can detach it. unbind
 * clears the field and all listeners in one pass, and a second unbind throws.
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

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View button2View;

  private View button3View;

  private View buttonView;

  private View button4View;

  private View button5View;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    // Looked up as a plain View, with no cast, because it only gets a listener and no activity
    // field receives it.
    view = Utils.findRequiredView(source, R.id.button2, "method 'Onclick'");
    button2View = view;
    // Each button gets its own debouncing listener instance, and each forwards to Onclick with the
    // clicked view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'Onclick'");
    button3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'Onclick'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'Onclick'");
    button4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "method 'Onclick'");
    button5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView2 = null;

    // Listeners are removed in the order they were set, and that order carries no meaning. Every
    // view given a listener above must be cleared here, or it keeps the activity reachable through
    // that listener.
    button2View.setOnClickListener(null);
    button2View = null;
    button3View.setOnClickListener(null);
    button3View = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    button4View.setOnClickListener(null);
    button4View = null;
    button5View.setOnClickListener(null);
    button5View = null;
  }
}
