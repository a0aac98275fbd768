// Stand-in for the MyTracker analytics SDK (com.my.tracker): the user parameters sent with events.
package com.my.tracker;

public final class MyTrackerParams {
    private String customUserId;

    MyTrackerParams() {
    }

    public String getCustomUserId() {
        return customUserId;
    }

    public void setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
    }
}
