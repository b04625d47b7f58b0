/*
 * Sizes the popup to match its parent in both directions and supplies its layout ID; the list view
 * and the background tap handler are ButterKnife-annotated members.
 */
package com.smart.smarthub.ui.popwin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.smart.smarthub.R;
import com.smart.smarthub.ui.base.BasePopupWindow;

/**
 * Full-screen popup holding a list; a tap on the background around it closes it.
 */
public class ListPopupWindow extends BasePopupWindow {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    public ListPopupWindow(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getContentViewId() {
        return R.layout.popwin_list;
    }

    /**
     * A tap on the view with ID background closes the popup.
     */
    @OnClick(R.id.background)
    void background() {
        dismiss();
    }
}
