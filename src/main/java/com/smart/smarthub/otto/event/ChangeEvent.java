/*
 * Otto event carrying one int index, set at construction, read-only afterwards.
 */
package com.smart.smarthub.otto.event;

public class ChangeEvent {
    private int index;

    public ChangeEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
