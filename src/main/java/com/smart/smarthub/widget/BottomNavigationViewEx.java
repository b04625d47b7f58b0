/*
 * Adds calls to the design library's bottom navigation bar that switch its label scaling, label
 * hiding and item shifting, select an item by its menu position, and reach an item's view. Each
 * switch is passed on to the library's own setters.
 */
package com.smart.smarthub.widget;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.smart.smarthub.R;

/**
 * BottomNavigationView with switches for its shifting and label animations, and access to items
 * by position.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Disabled: selected labels keep the size of the others, so nothing scales on selection.
     */
    public void enableAnimation(boolean enable) {
        // Only the disabling case changes anything: with the same caption style for active and
        // inactive items, there is no size change left to animate.
        if (!enable) {
            setItemTextAppearanceActive(R.style.TextAppearance_AppCompat_Caption);
            setItemTextAppearanceInactive(R.style.TextAppearance_AppCompat_Caption);
        }
    }

    /**
     * Disabled: every item shows its label, whatever the number of items.
     */
    public void enableShiftingMode(boolean enable) {
        // AUTO lets the bar hide the labels of unselected items when it has many items; LABELED
        // always shows them.
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    public void enableItemShiftingMode(boolean enable) {
        // Passed straight to the library's setting for horizontal movement of items on selection.
        setItemHorizontalTranslationEnabled(enable);
    }

    /**
     * Selects the item at index, as a tap on it would.
     */
    public void setCurrentItem(int index) {
        // The index is the position in the menu; getItem throws for an index outside the menu.
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    public BottomNavigationItemView getBottomNavigationItemView(int position) {
        // Relies on the bar's first child being the menu view, whose children are the item views
        // in menu order.
        return (BottomNavigationItemView) ((ViewGroup) getChildAt(0)).getChildAt(position);
    }
}
