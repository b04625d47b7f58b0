/* Stand-in for WheelView by venshine (not served by Maven Central): only the members this app calls. */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * A list with one selected item (the first, until another is tapped). A joined wheel shows the
 * list that joinDatas maps this wheel's selected item's text to. Drawn as a plain list, no wheel.
 */
public class WheelView<T> extends ListView {
    private WheelView<T> mJoinWheel;
    private HashMap<String, List<T>> mJoinDatas;
    private OnWheelItemSelectedListener<T> mListener;

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    public enum Skin {
        Holo
    }

    public static class WheelViewStyle {
        public int holoBorderColor;
        public int selectedTextColor;
        public float textAlpha;
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        setAdapter(adapter);
    }

    /**
     * The skin is ignored in this stub, while the library draws the wheel in the chosen skin.
     */
    public void setSkin(Skin skin) {
    }

    /**
     * Looping is ignored here, while in the library setLoop(true) lets the wheel scroll round
     * without end.
     */
    public void setLoop(boolean loop) {
    }

    /**
     * Only holoBorderColor is used here, as a one-pixel divider. The library also applies
     * selectedTextColor and textAlpha to the item text, but this stub ignores both.
     */
    public void setStyle(WheelViewStyle style) {
        setDivider(new ColorDrawable(style.holoBorderColor));
        setDividerHeight(1);
    }

    public void setWheelData(List<T> data) {
        ArrayWheelAdapter<T> adapter = (ArrayWheelAdapter<T>) getAdapter();
        adapter.clear();
        adapter.addAll(data);
        select(0);
    }

    public T getSelectionItem() {
        return (T) getAdapter().getItem(getCheckedItemPosition());
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    public void join(WheelView<T> wheelView) {
        mJoinWheel = wheelView;
    }

    public void joinDatas(HashMap<String, List<T>> joinDatas) {
        mJoinDatas = joinDatas;
        select(getCheckedItemPosition());
    }

    private void select(int position) {
        setItemChecked(position, true);
        setSelection(position);
        if (mJoinWheel != null && mJoinDatas != null) {
            mJoinWheel.setWheelData(mJoinDatas.get(String.valueOf(getSelectionItem())));
        }
        if (mListener != null) {
            mListener.onItemSelected(position, getSelectionItem());
        }
    }
}
