// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics is not served): reported exceptions go to logcat
// (android.util.Log, not Timber: the app's AppTree sends Timber errors here).
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;
import io.fabric.sdk.android.Kit;
import android.util.Log;

public class Crashlytics extends Kit {
    public final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
