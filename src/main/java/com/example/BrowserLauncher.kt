package com.example

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens a web page in the browser (an ACTION_VIEW intent).
 */
object BrowserLauncher {
    @JvmStatic
    fun open(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
