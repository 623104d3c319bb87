package ru.tordalia.autoexpert.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (and lets io/HTTP threads work) until [done] holds; fails after 10 s. */
fun waitOnMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not reached")
}

/** The next activity [activity] starts, waiting for it. */
fun nextStarted(activity: Activity): Intent {
    var intent: Intent? = null
    waitOnMain { intent = shadowOf(activity).nextStartedActivity; intent != null }
    return intent!!
}
