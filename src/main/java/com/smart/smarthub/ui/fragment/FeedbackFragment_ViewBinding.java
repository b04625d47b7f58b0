/*
 * Binds the feedback edit text and the submit text view, and calls onSubmit with the tapped view
 * when submit is clicked. The submit view is kept both in the fragment's field and here, because
 * unbind nulls the fragment's field before it removes the listener.
 */
package com.smart.smarthub.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View tvSubmitView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    // One lookup serves both the field and the listener; castView then requires the view to be a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onSubmit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_feedback = null;
    target.tv_submit = null;

    // Dropping the listener means the view can no longer reach the fragment.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
