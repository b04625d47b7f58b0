package com.smart.smarthub.ui;

import com.blankj.utilcode.util.Utils;
import com.kingja.loadsir.core.LoadSir;
import com.smart.smarthub.ui.base.BaseApplication;
import com.smart.smarthub.ui.pstatus.EmptyCallback;
import com.smart.smarthub.ui.pstatus.ErrorCallback;
import com.smart.smarthub.ui.pstatus.LoadingCallback;
import com.smart.smarthub.ui.pstatus.PlaceholderCallback;
import com.smart.smarthub.ui.pstatus.TimeoutCallback;
import com.smart.smarthub.utils.LogUtil;

import org.litepal.LitePal;

/**
 * The application: sets up the libraries the screens use before any of them starts.
 */
public class App extends BaseApplication {

    public static App application;

    public static App getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
        LitePal.initialize(this);
        LogUtil.init();
        // Pages registered with LoadSir start in the loading state.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new TimeoutCallback())
                .addCallback(new PlaceholderCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
    }
}
