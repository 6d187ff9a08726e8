/*
 * Stand-in for QMUI's arch module (com.qmuiteam:arch), which Maven Central does not serve: the
 * swipe-back manager that App initialises. The app has no swipe-back screens, so there is nothing
 * for it to track: init does nothing.
 */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {

    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application application) {
    }
}
