package com.smart.smarthub.otto;

import com.squareup.otto.Bus;

/**
 * The app's one event bus. Every poster and subscriber is on the main thread.
 */
public final class Otto {

    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }
}
