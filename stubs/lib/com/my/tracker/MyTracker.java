// Stand-in for the MyTracker analytics SDK (com.my.tracker): keeps the key and user id and logs events locally.
package com.my.tracker;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public final class MyTracker {
    private static final String TAG = "MyTracker";
    private static final MyTrackerParams trackerParams = new MyTrackerParams();
    private static String sdkKey;

    private MyTracker() {
    }

    public static void initTracker(String sdkKey, Application application) {
        MyTracker.sdkKey = sdkKey;
        Log.i(TAG, "tracker started for " + application.getPackageName());
    }

    public static MyTrackerParams getTrackerParams() {
        return trackerParams;
    }

    /** Events sent before initTracker are dropped, as the SDK does. */
    public static void trackEvent(String name, Map<String, String> eventParams) {
        if (sdkKey == null) return;
        Log.i(TAG, "event " + name + " " + eventParams + " user " + trackerParams.getCustomUserId());
    }
}
