/*
 * Blurring support dialog fragment base with no added behaviour.
 */
package com.smart.smarthub.ui.base;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

public class BaseBlurDialog extends SupportBlurDialogFragment {

}
