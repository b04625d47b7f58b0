/* Stand-in for LoadSir (not served by Maven Central): only the members this app calls. */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts a frame where the target was, holding the target and, once shown, each state's view;
 * exactly one of them is visible. A click on a state view (other than success) reports a reload.
 */
public class LoadService<T> {
    private final FrameLayout mLayout;
    private final Map<Class<? extends Callback>, View> mViews = new HashMap<>();
    private final Callback.OnReloadListener mOnReloadListener;
    private final Convertor<T> mConvertor;
    private final LoadSir.Builder mBuilder;

    LoadService(Object target, Callback.OnReloadListener onReloadListener, Convertor<T> convertor, LoadSir.Builder builder) {
        mOnReloadListener = onReloadListener;
        mConvertor = convertor;
        mBuilder = builder;
        View content = target instanceof Activity
                ? ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0) : (View) target;
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        mLayout = new FrameLayout(content.getContext());
        mLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(mLayout, index, params);
        mViews.put(SuccessCallback.class, content);
        showCallback(builder.mDefaultCallback != null ? builder.mDefaultCallback : SuccessCallback.class);
    }

    /** The class must be SuccessCallback or one added with LoadSir.Builder.addCallback. */
    public void showCallback(Class<? extends Callback> callback) {
        // Runs on the calling thread; LoadSir posts the switch to the main thread when called from
        // another.
        View view = mViews.get(callback);
        if (view == null) {
            for (Callback c : mBuilder.mCallbacks) {
                if (c.getClass() == callback) {
                    view = c.createView(mLayout);
                }
            }
            // A class that was never added leaves view null, so this throws NullPointerException;
            // LoadSir throws IllegalArgumentException.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no null check or onReloadEvent veto here, unlike LoadSir.
                    mOnReloadListener.onReload(v);
                }
            });
            mLayout.addView(view);
            mViews.put(callback, view);
        }
        for (View v : mViews.values()) {
            v.setVisibility(v == view ? View.VISIBLE : View.GONE);
        }
    }

    public void showWithConvertor(T t) {
        showCallback(mConvertor.map(t));
    }
}
