// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig, not served):
// there is no remote side here, so a fetch answers at once and the defaults stay active.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Synchronous here (the real call returns a Task); false: nothing new was activated. */
    public boolean fetchAndActivate() {
        return false;
    }
}
