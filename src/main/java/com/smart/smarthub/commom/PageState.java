/*
 * Wraps one int page-state code in an object so it can be handed to the convertor as a value.
 */
package com.smart.smarthub.commom;

/**
 * Page state handed to the LoadSir convertor: 0 success, 1 empty, 2 timeout, 3 error.
 */
public class PageState {
    public int pageState;

    public PageState(int pageState) {
        this.pageState = pageState;
    }
}
