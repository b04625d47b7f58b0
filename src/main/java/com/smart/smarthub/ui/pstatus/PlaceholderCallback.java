/*
 * Supplies layout_placeholder as the view LoadSir inflates when this status is shown.
 */
package com.smart.smarthub.ui.pstatus;

import com.kingja.loadsir.callback.Callback;
import com.smart.smarthub.R;

public class PlaceholderCallback extends Callback {
    @Override protected int onCreateView() {
        return R.layout.layout_placeholder;
    }
}
