/*
 * Base fragment that gives each subclass a ready set of helpers. In onAttach it takes the shared
 * Otto bus, an ImageLoader, the input method manager, a Gson, a RetrofitManager, a main-thread
 * Handler and an ACache, and then builds the seven public Retrofit service proxies from that
 * manager. initViews inflates getContentViewId(), binds ButterKnife and hands the root view to
 * initView, and onDestroyView releases that binding. Bus registration and ImageLoader resume/pause
 * follow onResume and onPause, so events reach the fragment only while it is resumed. All helpers
 * are set in onAttach, so none of the helper methods may be used before the fragment is attached.
 */
package com.smart.smarthub.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.smart.smarthub.image.ImageLoader;
import com.smart.smarthub.mvp.view.BaseView;
import com.smart.smarthub.net.RetrofitManager;
import com.smart.smarthub.net.Subscriber;
import com.smart.smarthub.net.callback.Callback;
import com.smart.smarthub.net.service.AccessService;
import com.smart.smarthub.net.service.CCTVService;
import com.smart.smarthub.net.service.CommonService;
import com.smart.smarthub.net.service.FriendService;
import com.smart.smarthub.net.service.HubService;
import com.smart.smarthub.net.service.UserService;
import com.smart.smarthub.net.service.VenuesService;
import com.smart.smarthub.otto.Otto;
import com.smart.smarthub.otto.event.PagerFinishEvent;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.dialog.WaitDialog;
import com.smart.smarthub.utils.ACache;
import com.smart.smarthub.utils.ToastUtil;
import com.squareup.otto.Bus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * fragment基类
 * <p>
 * 1.初始化视图：通过重写getContentViewId()方法提供视图id
 * <p>
 * 2.实现initView方法获取view实例，视图已通过ButterKnife绑定
 */
public abstract class LazyBaseFragmentWrap extends LazyBaseFragment implements BaseView{

    /**
     * Set by initViews and released in onDestroyView; onDestroyView expects initViews to have run
     * first, or this is still null.
     */
    private Unbinder unbinder;
    private Bus bus;
    private ImageLoader imageLoader;
    private InputMethodManager inputMethodManager;
    /**
     * Created in onAttach; every runnable given to postDelayed is queued here and cleared in
     * onDetach.
     */
    private Handler handler;

    private RetrofitManager retrofitManager;
    private WaitDialog waitDialog;
    private Gson mGson;
    private ACache mACache;

    /**
     * These proxies are null until onAttach runs initNetService; subclasses call them directly.
     */
    public CommonService commonService;
    public FriendService friendService;
    public HubService hubService;
    public AccessService accessService;
    public UserService userService;
    public CCTVService cctvService;
    public VenuesService venuesService;

    /**
     * 关闭所有页面
     */
    public void closeAll() {
        // Otto delivers the event synchronously to the subscribers registered at this moment, so
        // they handle it before this fragment's own activity finishes. getActivity() must be
        // non-null, so the fragment has to be attached.
        postEvent(new PagerFinishEvent());
        getActivity().finish();
    }

    /**
     * 关闭其他页面
     */
    public void closeOther() {
        // Posts the same event as closeAll, but the hosting activity stays open.
        postEvent(new PagerFinishEvent());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Every field below must be set before initNetService runs and before a helper such as
        // postEvent or createService is used, because those helpers read these fields.
        bus = Otto.getInstance();
        imageLoader = new ImageLoader(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mGson = new Gson();
        // The Retrofit manager has to exist before initNetService, which calls createService on
        // it.
        retrofitManager = RetrofitManager.getInstance(this);
        handler = new Handler();
        mACache = ACache.get(getContext());

        initNetService();
    }

    /**
     * 初始化网络请求
     */
    private void initNetService() {
        accessService = createService(AccessService.class);
        userService = createService(UserService.class);
        commonService = createService(CommonService.class);
        friendService = createService(FriendService.class);
        hubService = createService(HubService.class);
        cctvService = createService(CCTVService.class);
        venuesService = createService(VenuesService.class);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // imageLoader is created in onAttach, so its lifecycle calls are only valid between
        // onAttach and onDetach. The wait dialog and the runnables still queued go with the fragment.
        imageLoader.onDestroy();
        dismissWaitDialog();
        handler.removeCallbacksAndMessages(null);
    }

    public ACache getACache() {
        return mACache;
    }

    @Override
    public void onResume() {
        super.onResume();
        imageLoader.onResume();
        // Registering here and unregistering in onPause keeps the two calls paired. @Subscribe
        // methods of subclasses therefore get events only while the fragment is resumed, and
        // events posted while it is paused are not delivered to it.
        bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        imageLoader.onPause();
        bus.unregister(this);
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        // Binding happens before initView, so @BindView fields are already set when subclasses use
        // them.
        unbinder = ButterKnife.bind(this, view);

        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bound view references are cleared here; the
        // next view gets a new binder in initViews.
        unbinder.unbind();
    }

    /**
     * 提交一段消息
     *
     * @param event 消息事件
     */
    @Override
    public void postEvent(Object event) {
        bus.post(event);
    }

    protected <T> void startActivity(Class<T> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    protected <T> void startActivityForResult(Class<T> clazz, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        imageLoader.onLowMemory();
    }

    /**
     * The delay is in milliseconds; runnables still pending at onDetach are removed and never run.
     */
    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    /**
     * 初始化视图
     *
     * @param view 根视图
     */
    public abstract void initView(View view);

    /**
     * 获取视图资源
     *
     * @return 视图id
     */
    @LayoutRes
    public abstract int getContentViewId();

    /**
     * 弹出toast
     *
     * @param text 内容
     */
    @Override
    public void toast(CharSequence text) {
        ToastUtil.toast(text);
    }

    /**
     * 弹出toast
     *
     * @param resId 字符串id
     */
    @Override
    public void toast(@StringRes int resId) {
        ToastUtil.toast(resId);
    }

    /**
     * 获取intent对象
     *
     * @param clazz 所要启动的activity类型
     * @return intent对象
     */
    public Intent getIntent(Class clazz) {
        return new Intent(getActivity(), clazz);
    }

    public void showSoftKeyboard(View view) {
        inputMethodManager.showSoftInput(view, 0);
    }

    public void hideSoftKeyboard(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showWaitDialog() {
        // The dialog is created once and reused; the isShowing check keeps repeated calls from
        // showing it twice.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity());
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    @Override
    public void dismissWaitDialog() {
        // Does nothing when the dialog was never created or is already hidden, which lets onDetach
        // call it unconditionally.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public Gson getGson() {
        return mGson;
    }

    //Service 相关
    protected <T> T createService(Class<T> serviceClass) {
        // Delegates to the RetrofitManager created in onAttach, so it can only be called after
        // attachment.
        return retrofitManager.create(serviceClass);
    }

    /**
     * Execute the service request.
     *
     * @param observable the observable.
     * @param callback   the callback.
     * @param <T>        the data type of the callback.
     */
    protected <T> void executeService(Observable<T> observable, Callback<T> callback) {
        // Hands both arguments to the RetrofitManager, which decides threading and delivery to the
        // callback.
        retrofitManager.execute(observable, callback);
    }

    /**
     * Maps the value on the io thread and delivers the result on the main thread.
     *
     * @param t        the input value.
     * @param func1    the mapping function.
     * @param callback the callback.
     */
    protected <T, R> void execute(T t, Func1<T, R> func1, final Callback<R> callback) {
        // Emits t once. Because of subscribeOn, func1 runs on the io scheduler, and observeOn
        // moves the result to the main thread before the Subscriber built from callback receives
        // it. For example, a JSON string passed with a parsing function is parsed off the UI
        // thread, and the parsed object reaches the callback on the UI thread.
        Observable.just(t)
                .map(func1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber(callback));
    }

    public void runOnUiThread(Runnable runnable) {
        // Uses the hosting activity, so the fragment must be attached when this is called.
        getActivity().runOnUiThread(runnable);
    }

    /**
     * 网络不可用回调
     */
    @Override
    public void onNetworkDisabled() {
        // Shows a fixed message saying there is no network and asking the user to check the
        // network settings.
        toast("当前无网络，请检查您的网络设置");
    }

    /**
     * 登录状态改变回调
     */
    @Override
    public void onLoginStatusChanged() {
        // Opens LoginActivity each time the login status is reported as changed.
        startActivity(LoginActivity.class);
    }
}
