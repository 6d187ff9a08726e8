// Stands in for the Umeng analytics agent (com.umeng.analytics.MobclickAgent): no network, events
// and page calls are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    /**
     * Only logs the mode, whereas the real agent switches how pages are collected, so onResume and
     * onPause here stay plain log lines.
     */
    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "pageCollectionMode=" + mode);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", "event " + eventId + ": " + label);
    }

    public static void onResume(Context context) {
        Log.i("MobclickAgent", "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "pause " + context.getClass().getSimpleName());
    }
}
