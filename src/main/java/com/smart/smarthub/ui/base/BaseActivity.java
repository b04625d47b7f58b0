/*
 * Holds the setup shared by every screen that extends it. onCreate runs in a fixed order: helpers
 * and the Otto bus come first, then the subclass layout and ButterKnife binding. After that come
 * bus registration, an optional LoadSir status wrapper, a custom top bar in the action bar, and
 * finally the Retrofit service fields. The lifecycle and memory callbacks are forwarded to one
 * ImageLoader, and onDestroy releases the dialog, the bindings and the bus registration. A
 * PagerFinishEvent posted on the bus finishes every activity still registered, which closeAll and
 * closeOther use to close screens in bulk.
 */
package com.smart.smarthub.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.smart.smarthub.commom.PageState;
import com.smart.smarthub.image.ImageLoader;
import com.smart.smarthub.mvp.view.BaseView;
import com.smart.smarthub.net.RetrofitManager;
import com.smart.smarthub.net.Subscriber;
import com.smart.smarthub.net.service.AccessService;
import com.smart.smarthub.net.service.CCTVService;
import com.smart.smarthub.net.service.CommonService;
import com.smart.smarthub.net.service.DirectoryService;
import com.smart.smarthub.net.service.FriendService;
import com.smart.smarthub.net.service.HubService;
import com.smart.smarthub.net.service.UserService;
import com.smart.smarthub.net.service.VenuesService;
import com.smart.smarthub.otto.Otto;
import com.smart.smarthub.otto.event.PagerFinishEvent;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.dialog.AlertDialog;
import com.smart.smarthub.ui.dialog.WaitDialog;
import com.smart.smarthub.ui.pstatus.EmptyCallback;
import com.smart.smarthub.ui.pstatus.ErrorCallback;
import com.smart.smarthub.ui.pstatus.TimeoutCallback;
import com.smart.smarthub.utils.ACache;
import com.smart.smarthub.utils.LogUtil;
import com.smart.smarthub.utils.ToastUtil;
import com.smart.smarthub.widget.TopBar;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * These service fields are null until initNetService runs at the end of onCreate, so a
     * subclass may use them only after calling super.onCreate.
     */
    public AccessService accessService;
    public CommonService commonService;
    public DirectoryService directoryService;
    public UserService userService;
    public FriendService friendService;
    public HubService hubService;
    public CCTVService cctvService;
    public VenuesService venuesService;
    private TopBar mTopBar;
    private Gson mGson;
    private RetrofitManager retrofitManager;
    private Handler handler;
    private Unbinder unbinder;
    private Bus bus;
    private WaitDialog waitDialog;
    private AlertDialog tipsDialog;
    private InputMethodManager inputMethodManager;
    private ImageLoader imageLoader;
    private ACache mACache;
    /**
     * Stays null unless getPageView returns a non-null target.
     */
    LoadService loadService;

    public LoadService getLoadService() {
        return loadService;
    }

    /**
     * This layout is set as the content in onCreate before ButterKnife binds, so every bound id
     * must exist in it.
     */
    public abstract @LayoutRes
    int getContentViewId();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        bus = Otto.getInstance();
        imageLoader = new ImageLoader(this);
        // setContentView must come before ButterKnife.bind, because binding looks up the views in
        // the inflated layout.
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        // Registering makes onPagerFinish receive bus events until onDestroy unregisters this
        // activity.
        bus.register(this);
        mGson = new Gson();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        ActionBar actionBar = getSupportActionBar();

        mACache = ACache.get(this);

        // getPageView runs during super.onCreate, so an override cannot depend on fields the
        // subclass sets later in its own onCreate.
        if (getPageView() != null) {
            loadService = LoadSir.getDefault().register(getPageView(), new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                        @Override            //点击重试时触发的操作
                        public void onReload(View v) {
                        }
                    }, new Convertor<PageState>() {//配置Callback和刷新转换器
                        @Override
                        public Class<? extends com.kingja.loadsir.callback.Callback> map(PageState pageState) {
                            Class<? extends com.kingja.loadsir.callback.Callback> callbackClass = SuccessCallback.class;
                            // State codes map 0 to success, 1 to empty, 2 to timeout and 3 to
                            // error. For example, a PageState whose pageState is 2 shows
                            // TimeoutCallback, and any unlisted code falls back to the
                            // SuccessCallback set above.
                            switch (pageState.pageState) {
                                case 0:
                                    callbackClass = SuccessCallback.class;
                                    break;
                                case 1:
                                    callbackClass = EmptyCallback.class;
                                    break;
                                case 2:
                                    callbackClass = TimeoutCallback.class;
                                    break;
                                case 3:
                                    callbackClass = ErrorCallback.class;
                                    break;

                            }
                            return callbackClass;

                        }

                    }
            );
        }


        // A support action bar exists only if the theme provides one; without it mTopBar stays
        // null and getTopBar returns null.
        if (actionBar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                actionBar.setElevation(0);
            }
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            View topBar = layoutInflater.inflate(com.smart.smarthub.R.layout.topbar, null);
            actionBar.setCustomView(topBar);
            // After setCustomView the top bar's parent is the Toolbar, and zeroing its content
            // insets lets the custom view span the full width.
            Toolbar parent = (Toolbar) topBar.getParent();
            parent.setContentInsetsAbsolute(0, 0);
            mTopBar = new TopBar(this, actionBar, layoutInflater);
        }
        actionbarMenu();
        // The manager must be obtained before initNetService, because createService calls it.
        retrofitManager = RetrofitManager.getInstance(this);
        initNetService();
    }

    /**
     * Override to return the target that LoadSir wraps with the status views; the default null
     * skips LoadSir.
     */
    public Object getPageView() {
        return null;
    }

    public ACache getACache() {
        return mACache;
    }

    /**
     * Empty hook for subclasses; this class never calls it.
     */
    public void doNet() {
    }

    @Subscribe
    public void onPagerFinish(PagerFinishEvent pagerFinishEvent) {
        finish();
    }

    private void initNetService() {
        accessService = createService(AccessService.class);
        directoryService = createService(DirectoryService.class);
        userService = createService(UserService.class);
        commonService = createService(CommonService.class);
        friendService = createService(FriendService.class);
        hubService = createService(HubService.class);
        cctvService = createService(CCTVService.class);
        venuesService = createService(VenuesService.class);
    }

    public Gson getGson() {
        return mGson;
    }

    protected <T> T createService(Class<T> clazz) {
        return retrofitManager.create(clazz);
    }

    protected <T> void executeService(Observable<T> observable, com.smart.smarthub.net.callback.Callback<T> callback) {
        retrofitManager.execute(observable, callback);
    }

    /**
     * Wraps t in an Observable, applies func on an io scheduler thread and delivers the result to
     * callback on the main thread through Subscriber. This keeps slow conversions off the UI
     * thread.
     */
    protected <T, R> void execute(T t, Func1<T, R> func, com.smart.smarthub.net.callback.Callback<R> callback) {
        Observable.just(t)
                .map(func)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<R>(callback));
    }

    // Hides the overflow menu key so the action bar always shows its overflow button
    private void actionbarMenu() {
        // Any failure, such as the field not existing on the running platform, is swallowed, and
        // the menu configuration stays unchanged.
        try {
            ViewConfiguration mconfig = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (null != menuKeyField) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(mconfig, false);
            }
        } catch (Exception ex) {
        }
    }

    public final TopBar getTopBar() {
        return mTopBar;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the result is assigned.
     */
    protected <T extends View> T bindView(@IdRes int resId) {
        return (T) findViewById(resId);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // ImageLoader follows the activity lifecycle so it can resume and pause its work together
        // with the screen.
        imageLoader.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        imageLoader.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageLoader.onDestroy();
        // Dismissing here keeps a showing wait dialog from outliving its activity window, and
        // unregistering stops a destroyed activity from receiving bus events.
        dismissWaitDialog();
        unbinder.unbind();
        bus.unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        imageLoader.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        imageLoader.onTrimMemory(level);
    }


    @Override
    public void showWaitDialog() {
        // The dialog is created once and reused, and the isShowing check keeps repeated calls from
        // showing it again.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    @Override
    public void dismissWaitDialog() {
        // Safe to call before any dialog exists and when the dialog is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    protected void log(String message) {
        LogUtil.debug(message);
    }

    @Override
    public void toast(CharSequence message) {
        ToastUtil.toast(message);
    }

    public void denyPermissionToast(String permission) {
        // Builds the message by inserting the permission name into a fixed Chinese sentence.
        toast("你已拒绝授权" + permission + "的权限");
    }

    @Override
    public void toast(@StringRes int resId) {
        ToastUtil.toast(getResources().getString(resId));
    }

    @Override
    public void postEvent(Object event) {
        bus.post(event);
    }

    protected <T> void startActivity(Class<T> clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    protected <T> void startActivityForResult(Class<T> clz, int requestCode) {
        Intent intent = new Intent(this, clz);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    public Intent getIntent(Class clazz) {
        return new Intent(this, clazz);
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoader;
    }


    public void showSoftKeyboard(View view) {
        if (inputMethodManager != null && view != null) {
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public void hideSoftKeyboard(View view) {
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isKeyboardActive() {
        // Returns false when the input method manager is unavailable.
        return inputMethodManager != null ? inputMethodManager.isActive() : false;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every finger down anywhere on the screen, an active keyboard is hidden for the
        // focused view. The event still goes to super, so the tapped view handles it normally; a
        // null focus is ignored by hideSoftKeyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isKeyboardActive()) {
                hideSoftKeyboard(getWindow().getCurrentFocus());
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public void onNetworkDisabled() {
        toast("Currently no network, please check your network Settings!");
    }

    public void closeAll() {
        // The event also reaches this activity because it is registered, and finish is then called
        // directly as well.
        postEvent(new PagerFinishEvent());
        finish();
    }

    public void closeOther() {
        // Posts the same event as closeAll but without the direct finish call.
        postEvent(new PagerFinishEvent());
    }

    @Override
    public void onLoginStatusChanged() {
        // Opens the login screen on top of this activity without finishing it.
        startActivity(LoginActivity.class);
    }
}
