/*
 * Otto event carrying one boolean, set at construction, read through isAll.
 */
package com.smart.smarthub.otto.event;

public class CheckAllEvent {
    private boolean all;

    public boolean isAll() {
        return all;
    }

    public CheckAllEvent(boolean all) {
        this.all = all;
    }
}
