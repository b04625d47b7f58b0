/*
 * Gives fragments built on the fragmentation library's SupportFragment a shared base that carries
 * out the BaseView contract. onAttach builds the per-fragment helpers: event bus, image loader,
 * keyboard manager, Gson, Retrofit manager, handler and cache. It then creates the eight network
 * service interfaces, so they are ready before onCreateView runs. onCreateView inflates the
 * subclass layout, binds views with ButterKnife, calls the subclass hook and registers on the bus,
 * and onDestroyView undoes the binding and the registration. The image loader follows the resume,
 * pause, low-memory and detach callbacks, so its work tracks the fragment's lifecycle.
 */
package com.smart.smarthub.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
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
import com.smart.smarthub.net.service.DirectoryService;
import com.smart.smarthub.net.service.FriendService;
import com.smart.smarthub.net.service.HubService;
import com.smart.smarthub.net.service.UserService;
import com.smart.smarthub.net.service.VenuesService;
import com.smart.smarthub.otto.Otto;
import com.smart.smarthub.ui.activity.LoginActivity;
import com.smart.smarthub.ui.dialog.WaitDialog;
import com.smart.smarthub.utils.ACache;
import com.smart.smarthub.utils.LogUtil;
import com.smart.smarthub.utils.ToastUtil;
import com.squareup.otto.Bus;

import me.yokeyword.fragmentation.SupportFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseFragment extends SupportFragment implements BaseView {
    private Unbinder unbinder;
    private Bus bus;
    private ImageLoader imageLoader;
    private InputMethodManager inputMethodManager;
    private Gson mGson;
    private WaitDialog waitDialog;
    private RetrofitManager retrofitManager;
    private Handler handler;
    private ACache mACache;

    /**
     * Public service fields stay null until onAttach has run initNetService, and subclasses call
     * them directly.
     */
    public AccessService accessService;
    public DirectoryService directoryService;
    public UserService userService;
    public CommonService commonService;//通用接口
    public FriendService friendService;
    public HubService hubService;
    public CCTVService cctvService;

    public VenuesService venuesService;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bus = Otto.getInstance();
        imageLoader = new ImageLoader(this);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mGson = new Gson();
        retrofitManager = RetrofitManager.getInstance(this);
        handler = new Handler();
        mACache = ACache.get(getContext());

        // This must come after retrofitManager is assigned above, because createService reads that
        // field.
        initNetService();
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

    @Override
    public void onDetach() {
        super.onDetach();
        // The image loader is released at detach, paired with its creation in onAttach, not at
        // onDestroyView, so it outlives individual views of the fragment.
        imageLoader.onDestroy();
    }

    public ACache getACache() {
        return mACache;
    }

    @Override
    public void onResume() {
        super.onResume();
        imageLoader.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        imageLoader.onPause();
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The subclass hook runs after ButterKnife binding, so annotated view fields are already
        // set when it reads them.
        onCreateView(view, savedInstanceState);
        // Registration happens on each view creation and is reversed in onDestroyView, so the
        // fragment receives bus events only while its view exists.
        bus.register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, so this step assumes a view was created for
        // this fragment.
        unbinder.unbind();
        bus.unregister(this);
    }

    protected void log(String message) {
        LogUtil.debug(message);
    }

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
     * The handler was created in onAttach with the calling thread's looper, and the runnable runs
     * there after delay milliseconds.
     */
    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    @Override
    public void toast(CharSequence message) {
        ToastUtil.toast(message);
    }

    @Override
    public void toast(@StringRes int resId) {
        ToastUtil.toast(resId);
    }

    public Intent getIntent(Class clazz) {
        return new Intent(getActivity(), clazz);
    }

    public void showSoftKeyboard(View view) {
        inputMethodManager.showSoftInput(view, 0);
    }

    public void hideSoftKeyboard(View view) {
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to close.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public abstract
    @LayoutRes
    int getContentViewId();

    public abstract void onCreateView(View view, @Nullable Bundle savedInstanceState);

    @Override
    public void showWaitDialog() {
        // The dialog is created once and reused, and the isShowing check keeps repeated calls from
        // showing it twice.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity());
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    public Gson getGson() {
        return mGson;
    }

    protected <T> T createService(Class<T> clazz) {
        return retrofitManager.create(clazz);
    }

    protected <T> void executeService(Observable<T> observable, Callback<T> callback) {
        retrofitManager.execute(observable, callback);
    }

    protected <T, R> void execute(T t, Func1<T, R> func1, Callback<R> callback) {
        // Wraps one value, applies func1 on an RxJava io thread and delivers the result to
        // callback on the Android main thread through the project's Subscriber. Passing a JSON
        // string and a parsing function, for example, moves the parsing off the UI thread.
        Observable.just(t).map(func1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<R>(callback));
    }

    @Override
    public void dismissWaitDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    public void runOnUiThread(Runnable runnable) {
        // getActivity() returns null once the fragment is detached, so a call then throws a
        // NullPointerException.
        getActivity().runOnUiThread(runnable);
    }

    @Override
    public void onNetworkDisabled() {
        toast("当前无网络，请检查您的网络设置");
    }

    @Override
    public void onLoginStatusChanged() {
        // Opens LoginActivity with a plain intent and no flags, so the current screens stay
        // beneath it.
        startActivity(LoginActivity.class);
    }
}
