/* Stand-in for WheelView by venshine (not served by Maven Central): only the members this app calls. */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/** One row per item, showing its toString(); the selected row is shown activated. */
public class ArrayWheelAdapter<T> extends ArrayAdapter<T> {
    public ArrayWheelAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_activated_1);
    }
}
