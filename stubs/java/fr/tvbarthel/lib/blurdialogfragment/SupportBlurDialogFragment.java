/* Stand-in for BlurDialogFragment (not served by Maven Central): only the members this app calls. */
package fr.tvbarthel.lib.blurdialogfragment;

import android.support.v4.app.DialogFragment;
import android.view.WindowManager;

/**
 * A support DialogFragment. The hooks configure the blur of the screen behind the dialog, which
 * this stand-in does not render; only dimming is applied, when isDimmingEnable() says so.
 */
public class SupportBlurDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && !isDimmingEnable()) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    protected boolean isDebugEnable() {
        return false;
    }

    protected boolean isDimmingEnable() {
        return false;
    }

    protected boolean isActionBarBlurred() {
        return false;
    }

    protected float getDownScaleFactor() {
        return 4.0f;
    }

    protected int getBlurRadius() {
        return 8;
    }

    protected boolean isRenderScriptEnable() {
        return false;
    }
}
