/*
 * Supplies layout_error as the view LoadSir inflates when this status is shown.
 */
package com.smart.smarthub.ui.pstatus;

import com.kingja.loadsir.callback.Callback;
import com.smart.smarthub.R;

public class ErrorCallback extends Callback {
    @Override protected int onCreateView() {
        return R.layout.layout_error;
    }
}
