package com.example;

public final class HandlerInjector {
    /**
     * Replaces the activity's view model factory without any null check.
     */
    public static void injectHandler(TutorialActivityBase instance, ViewModelFactory dependency) {
        instance.vmFactory = dependency;
    }
}
