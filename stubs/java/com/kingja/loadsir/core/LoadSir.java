/* Stand-in for LoadSir (not served by Maven Central): only the members this app calls. */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static LoadSir sDefault;
    private Builder mBuilder = new Builder();

    public static LoadSir getDefault() {
        if (sDefault == null) {
            sDefault = new LoadSir();
        }
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** target: an Activity (its content view) or a View that has a parent. */
    public <T> LoadService<T> register(Object target, Callback.OnReloadListener onReloadListener, Convertor<T> convertor) {
        return new LoadService<>(target, onReloadListener, convertor, mBuilder);
    }

    public static class Builder {
        final List<Callback> mCallbacks = new ArrayList<>();
        Class<? extends Callback> mDefaultCallback;

        public Builder addCallback(Callback callback) {
            mCallbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            mDefaultCallback = defaultCallback;
            return this;
        }

        public void commit() {
            getDefault().mBuilder = this;
        }
    }
}
