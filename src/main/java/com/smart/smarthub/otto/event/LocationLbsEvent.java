/*
 * Otto event carrying a Community. AddNewCommunityActivity's onLBS reads it to fill its community
 * name, and the setter allows replacing it after construction.
 */
package com.smart.smarthub.otto.event;

import com.smart.smarthub.net.data.Community;

public class LocationLbsEvent {
    Community entityViewsBean;

    public Community getEntityViewsBean() {
        return entityViewsBean;
    }

    public void setEntityViewsBean(Community entityViewsBean) {
        this.entityViewsBean = entityViewsBean;
    }

    public LocationLbsEvent(Community entityViewsBean) {
        this.entityViewsBean = entityViewsBean;
    }
}
