package com.example;

public final class TutorialActivityBaseInjector {
    /**
     * Replaces the activity's view model factory without any null check.
     */
    public static void injectVmFactory(TutorialActivityBase instance, ViewModelFactory vmFactory) {
        instance.vmFactory = vmFactory;
    }
}
