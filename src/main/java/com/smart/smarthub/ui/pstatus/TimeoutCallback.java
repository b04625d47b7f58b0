/*
 * Supplies the timeout layout resource as the view LoadSir shows for this status.
 */
package com.smart.smarthub.ui.pstatus;

import com.kingja.loadsir.callback.Callback;
import com.smart.smarthub.R;

/**
 * LoadSir shows this layout when loading a page has timed out.
 */
public class TimeoutCallback extends Callback {
    @Override protected int onCreateView() {
        return R.layout.layout_timeout;
    }
}
