package com.qmuiteam.qmui.arch;

import android.app.Application;

/**
 * Plain stand-in for QMUI's arch module (not served here), whose swipe-back screens the app does
 * not use: init keeps the one instance for the application.
 */
public class QMUISwipeBackActivityManager {
    private static QMUISwipeBackActivityManager instance;
    private final Application application;

    private QMUISwipeBackActivityManager(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        if (instance == null) {
            instance = new QMUISwipeBackActivityManager(application);
        }
    }
}
