/* Stand-in for the app.dinus.com ItemDecoration package (no Maven Central coordinate): the same divider as the dinuscxj one. */
package app.dinus.com.itemdecoration;

import android.content.Context;

public class LinearDividerItemDecoration extends com.dinuscxj.itemdecoration.LinearDividerItemDecoration {
    public LinearDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
