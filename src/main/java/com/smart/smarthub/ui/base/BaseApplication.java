/*
 * Multidex-enabled application base with no behaviour of its own.
 */
package com.smart.smarthub.ui.base;

import android.support.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication{

}
