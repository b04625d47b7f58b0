/*
 * Drives a custom action bar layout split into left, center and right slots. The constructor takes
 * the action bar's existing custom view, finds the three slot containers, keeps the original
 * background and a 48 dp height, then calls reset to install the defaults: a back button on the
 * left, a title text view in the center and an empty right slot. Callers then set the title or
 * swap slot contents, and can switch between content drawn under the bar and content padded below
 * it. toggle hides or shows the bar through its container view when one can be found, and through
 * the action bar itself otherwise.
 */
package com.smart.smarthub.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.smarthub.R;
import com.smart.smarthub.utils.AndroidUtil;
import com.smart.smarthub.utils.ViewUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TopBar {

    private Activity mActivity;

    private ActionBar mActionBar;

    private LayoutInflater mLayoutInflater;

    private ViewGroup mTopBarLayout;

    private Drawable mDefaultBackground;

    /**
     * True when activity content is drawn under the bar with no top padding; starts false.
     */
    private boolean mOverlay;

    private LinearLayout mLeftLayout;

    private LinearLayout mRightLayout;

    private FrameLayout mCenterLayout;

    /**
     * Default title view; setCenterView sets it to null, after which both setTitle methods do
     * nothing until reset.
     */
    private TextView mCenterViewDefault;

    private LinearLayout mLeftViewDefault;

    private TextView mRightTextViewDefault;

    TextView tv_left_name;

    /**
     * 48 dp converted by AndroidUtil.dip2px2; it becomes the content's top padding when not
     * overlaying.
     */
    private int mActionBarHeight;

    public TopBar(Activity activity, ActionBar actionBar, LayoutInflater layoutInflater) {
        mActivity = activity;
        mActionBar = actionBar;
        mLayoutInflater = layoutInflater;

        // The action bar must already carry the top bar layout as its custom view, since the
        // background and the three slots are read from it.
        mTopBarLayout = (ViewGroup)mActionBar.getCustomView();
        mDefaultBackground = mTopBarLayout.getBackground();

        mLeftLayout = (LinearLayout)mTopBarLayout.findViewById(R.id.topbar_left);
        mCenterLayout = (FrameLayout)mTopBarLayout.findViewById(R.id.topbar_center);
        mRightLayout = (LinearLayout)mTopBarLayout.findViewById(R.id.topbar_right);
        mActionBarHeight = AndroidUtil.dip2px2(activity, 48f);


        reset();
    }

    private void autoCenter() {
        ViewUtil.addGlobalLayoutListener(mTopBarLayout, new ViewUtil.GlobalLayoutListener() {
            @Override
            public boolean onLayout(View v) {
                final int width = mTopBarLayout.getWidth();
                boolean centered = false;
                // Width is 0 before the first layout pass; the returned flag reports whether
                // padding was applied.
                if (width > 0) {
                    // pad both sides equally so the center view stays centered
                    int padding = Math.max(mLeftLayout.getWidth(), mRightLayout.getWidth());
                    mCenterLayout.setPadding(padding, 0, padding, 0);
                    centered = true;
                }
                return centered;
            }
        });
    }

    public final void reset() {
        autoCenter();
        mTopBarLayout.setBackgroundDrawable(mDefaultBackground);
        mLeftViewDefault = (LinearLayout)mLayoutInflater.inflate(R.layout.topbar_default_left, null);

        ImageView iv_left = (ImageView) mLeftViewDefault.findViewById(R.id.iv_left);
        tv_left_name =(TextView)mLeftViewDefault.findViewById(R.id.tv_left_name);

        mRightTextViewDefault = (TextView)mLayoutInflater.inflate(R.layout.topbar_default_right_text, null);

        mLeftLayout.addView(mLeftViewDefault);
        // The left icon hides the soft keyboard, then acts as the system back button.
        iv_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    AndroidUtil.hideKeyBoard(mActivity);
                    mActivity.onBackPressed();
                }
            }

        });
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    AndroidUtil.hideKeyBoard(mActivity);
                    mActivity.onBackPressed();
                }
            }
        });

        mCenterViewDefault = (TextView)mLayoutInflater.inflate(R.layout.topbar_default_center, null);
        mCenterLayout.addView(mCenterViewDefault);


        mRightLayout.addView(mRightTextViewDefault);

        // Clearing each slot and re-adding its default leaves exactly one default view in the left
        // and center slots, whatever they held before reset.
        mLeftLayout.removeAllViews();
        mLeftLayout.addView(mLeftViewDefault);

        setDisplayLeft(true);


        mCenterLayout.removeAllViews();
        mCenterLayout.addView(mCenterViewDefault);

        // This also removes the default right text view added above, so after reset the right slot
        // is empty.
        mRightLayout.removeAllViews();

        // Since overlay only acts on a change and mOverlay starts false, this does nothing on the
        // first reset; it restores the top padding only after an earlier overlay(true).
        overlay(false);

    }

    /**
     * Writes to the name label of the left view inflated by the latest reset.
     */
    public void setLeftName(String left_name){
        if(tv_left_name!=null){
            tv_left_name.setText(left_name);
        }

    }

    public void setBackgroundResource(int resid) {
        mTopBarLayout.setBackgroundResource(resid);
    }

    /**
     * true removes the content's top padding so the content sits under the bar; false pads it down
     * by mActionBarHeight. Passing the current value again changes nothing.
     */
    public void overlay(boolean ovly) {
        if (mOverlay != ovly) {
            mOverlay = ovly;
            if (mOverlay) {
                ViewUtil.getActivityView(mActivity).setPadding(0, 0, 0, 0);
            } else {
                mActivity.getResources();
                int offset = mActionBarHeight;
                ViewUtil.getActivityView(mActivity).setPadding(0, offset, 0, 0);
            }
        }
    }

    public void show() {
        mActionBar.show();
    }

    public void hide() {
        mActionBar.hide();
    }

    public void toggle(boolean visible) {
        View actionBarContainer = null;
        View decorView = mActivity.getWindow().getDecorView();
        // getIdentifier returns 0 when no such id exists, hence the id > 0 checks; the app's own
        // package is tried first, then the framework's.
        int id = mActivity.getResources().getIdentifier("action_bar_container", "id", mActivity.getPackageName());
        if (id > 0)
            actionBarContainer = decorView.findViewById(id);
        if (actionBarContainer == null) {
            id = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
            if (id > 0) {
                actionBarContainer = decorView.findViewById(id);
            }
        }
        if (actionBarContainer != null) {

            actionBarContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

            try {
                ViewGroup viewGroup = ((ViewGroup) actionBarContainer.getParent());
                // Every sibling of the container except the activity content gets the same
                // visibility; an exception stops the loop and is ignored.
                for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                    View child = viewGroup.getChildAt(i);
                    if (child.getId() != android.R.id.content) {
                        child.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }
            } catch (Exception e) {
            }
        } else {
            if (actionBarContainer == null) {// turn off the show/hide animation via reflection before toggling
                try {
                    // If this method cannot be called, the catch below sets the flag and clears
                    // the current show animation directly on the wrapped action bar object; a
                    // failure there is ignored too.
                    Method method = ActionBar.class.getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
                    method.invoke(mActionBar, false);
                } catch (Exception e) {
                    try {
                        Field actionBarField;
                        Object actionBar;
                        actionBarField = ActionBar.class.getSuperclass().getDeclaredField("mActionBar");
                        actionBarField.setAccessible(true);

                        actionBar = actionBarField.get(mActionBar);

                        Field showHideAnimationEnabledField = actionBar.getClass().getDeclaredField("mShowHideAnimationEnabled");
                        showHideAnimationEnabledField.setAccessible(true);
                        showHideAnimationEnabledField.set(actionBar, false);

                        Field currentShowAnimField = actionBar.getClass().getDeclaredField("mCurrentShowAnim");
                        currentShowAnimField.setAccessible(true);
                        currentShowAnimField.set(actionBar, null);
                    } catch (Exception e1) {


                    }
                }
            }
            if (visible) {
                mActionBar.show();
            } else {
                mActionBar.hide();
            }
        }


    }

    public void setDisplayLeft(boolean display) {
        // Hiding uses GONE, so the left slot takes no space in the bar.
        if (display)
            mLeftLayout.setVisibility(display ? View.VISIBLE : View.GONE);
        else
            mLeftLayout.setVisibility(display ? View.VISIBLE : View.GONE);
    }
    /**
     * Only hiding has an effect: it removes the right view, and passing true does not bring it
     * back; setRightView must add a view again.
     */
    public void setDisplayRight(boolean display) {
        if (!display) {
            mRightLayout.removeAllViews();
        }
    }

    public void setTitle(int resid) {
        if (mCenterViewDefault != null)
            mCenterViewDefault.setText(resid);
    }

    public void setTitle(CharSequence title) {
        if (mCenterViewDefault != null)
            mCenterViewDefault.setText(title);
    }

    public void setLeftView(View view) {
        mLeftViewDefault = null;
        mLeftLayout.removeAllViews();
        mLeftLayout.addView(view);
    }

    /**
     * Dropping the default reference makes later setTitle calls no-ops until reset.
     */
    public void setCenterView(View view) {
        mCenterViewDefault = null;
        mCenterLayout.removeAllViews();
        mCenterLayout.addView(view);
    }

    public void setRightView(View view) {
        mRightLayout.removeAllViews();
        mRightLayout.addView(view);
    }

    public View getRightView() {

        View view = null;
        if (mRightLayout.getChildCount() > 0) {
            view = mRightLayout.getChildAt(0);
        }
        return view;
    }

    public View getLeftView() {

        View view = null;
        if (mLeftLayout.getChildCount() > 0) {
            view = mLeftLayout.getChildAt(0);
        }
        return view;
    }


    /**
     * Passing the bar as parent without attaching lets the layout's own layout params be resolved
     * against it; the result can be handed to setLeftView, setCenterView or setRightView.
     */
    public View inflate(int resid) {
        return mLayoutInflater.inflate(resid, mTopBarLayout, false);
    }

}
