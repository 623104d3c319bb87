/*
 * A Timber tree that sends Crashlytics only the Throwable of logs at ERROR or above; the message,
 * the tag and logs without a Throwable are dropped.
 */
package com.example;

import android.util.Log;
import com.crashlytics.android.Crashlytics;
import timber.log.Timber;

/**
 * Reports the errors logged with a Throwable to Crashlytics.
 */
public final class AppTree extends Timber.Tree {
    public static final AppTree INSTANCE = new AppTree();

    private AppTree() {
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (priority >= Log.ERROR && t != null) {
            Crashlytics.logException(t);
        }
    }
}
