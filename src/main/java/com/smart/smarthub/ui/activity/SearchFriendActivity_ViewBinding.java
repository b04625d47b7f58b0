/*
 * Connects SearchFriendActivity's annotated fields and click methods to views found under a source
 * view, and later undoes that. The constructor looks up rv_content, et_search and clear_search,
 * and fails if a required view is missing or has the wrong type. It then wires clear_search to
 * clearSearch and tv_cancel to onCancel through debouncing listeners. The two view fields keep
 * those clickable views so unbind can detach their listeners.
 */
package com.smart.smarthub.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smart.smarthub.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  private View view2131755423;

  private View view2131755424;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_search, "field 'clear_search' and method 'clearSearch'");
    target.clear_search = Utils.castView(view, R.id.clear_search, "field 'clear_search'", ImageView.class);
    view2131755423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view2131755424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.et_search = null;
    target.clear_search = null;

    view2131755423.setOnClickListener(null);
    view2131755423 = null;
    view2131755424.setOnClickListener(null);
    view2131755424 = null;
  }
}
