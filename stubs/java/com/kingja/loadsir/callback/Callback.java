/* Stand-in for LoadSir (not served by Maven Central): only the members this app calls. */
package com.kingja.loadsir.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A page state shown in place of a registered target's content, from the layout onCreateView returns. */
public abstract class Callback {
    protected abstract int onCreateView();

    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
