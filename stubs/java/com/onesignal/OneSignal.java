// Stand-in for the OneSignal 3.x push SDK (com.onesignal.OneSignal, not served): init is recorded, sent tags are kept.
package com.onesignal;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/**
 * Builder options are ignored, init only sets a flag, and sent tags stay in a local map.
 */
public final class OneSignal {
    public enum OSInFocusDisplayOption { Notification }

    public static final Map<String, String> tags = new HashMap<>();
    public static boolean initialized;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            initialized = true;
        }
    }
}
