/* Stand-in for LoadSir (not served by Maven Central): only the members this app calls. */
package com.kingja.loadsir.callback;

/** The state that shows the target's own content. */
public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
