/*
 * Finds three required views inside the fragment's view and stores them in the fragment's fields,
 * then clears those fields in unbind. The constructor must run before the fragment uses the
 * fields, and unbind may run only once per binding.
 */
package com.smart.smarthub.emutil.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smart.smarthub.R;
import com.smart.smarthub.easeui.widget.EaseConversationListView;

public class ConversationListFragment_ViewBinding implements Unbinder {
  private ConversationListFragment target;

  @UiThread
  public ConversationListFragment_ViewBinding(ConversationListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.mConversationListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mConversationListView'", EaseConversationListView.class);
    target.mIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.layout_disconnected_indicator, "field 'mIndicatorLayout'", LinearLayout.class);
    target.mDisconnectErrorView = Utils.findRequiredViewAsType(source, R.id.tv_connect_errormsg, "field 'mDisconnectErrorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListFragment target = this.target;
    // A second unbind throws here, because the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConversationListView = null;
    target.mIndicatorLayout = null;
    target.mDisconnectErrorView = null;
  }
}
