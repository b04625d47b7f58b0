/*
 * The load decision lives in lazyLoad, which is called from both onViewCreated and
 * setUserVisibleHint because either one can happen last: the hint may arrive before the view
 * exists or after it. Two flags record whether a view exists and whether that view has been
 * loaded, and onDestroyView resets both. Subclasses build the view in initViews and fetch data in
 * initData.
 */
package com.smart.smarthub.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment that loads its data once per view, the first time the view exists while the fragment
 * is visible to the user (a ViewPager page loads when it becomes the current page).
 */
public abstract class LazyBaseFragment extends Fragment {

    private boolean viewCreated;
    private boolean loaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view starts empty, so it loads again.
        viewCreated = false;
        loaded = false;
    }

    private void lazyLoad() {
        // Example: a true hint arrives first with no view, so nothing runs. onViewCreated then
        // finds all three conditions met and calls initData exactly once.
        if (viewCreated && !loaded && getUserVisibleHint()) {
            loaded = true;
            initData();
        }
    }

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 加载数据
     */
    protected abstract void initData();

    protected abstract void setDefaultFragmentTitle(String title);
}
