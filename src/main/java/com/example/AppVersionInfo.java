/*
 * Exposes two URL constants that are decoded once in the static initializer, which also loads the
 * native library. It reports the installed app version as a string.
 */
package com.example;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ru.tordalia.autoexpert.CheckAutoApp;

@Deprecated
public class AppVersionInfo {
    public static final String secondaryUrl;
    public static final String primaryUrl;

    static {
        primaryUrl = Decoder.decode("aHR0cDovL3BhcnR5M2FoLnJ1Lw==");
        secondaryUrl = Decoder.decode("aHR0cHM6Ly90a2FjaGVua29kZXZlbG9wLnJ1Lw==");
        // Runs on first use of either constant or of getAppVersion. If the library cannot be
        // loaded, class initialization fails and every later access fails with it.
        System.loadLibrary("native-lib");
    }

    /** Returns "versionName.versionCode", or an empty string if the package info is unavailable. */
    public static String getAppVersion() {
        PackageInfo info = null;
        try {
            PackageManager packageManager = CheckAutoApp.getInstance().getPackageManager();
            info = packageManager.getPackageInfo(CheckAutoApp.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For example, versionName "2.1" and versionCode 15 give "2.1.15".
        return info == null ? "" : info.versionName + "." + info.versionCode;
    }
}
