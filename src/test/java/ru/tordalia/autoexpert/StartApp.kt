/*
 * Walks the app from its launcher screen, one activity at a time, for as long as each screen
 * starts another. The loop builds the activity that the current intent names. It runs the main
 * looper in short slices until that activity starts something, then passes the activity to show.
 * show captures a dialog that is still showing in place of the activity. texts descends only into
 * visible views.
 */
package ru.tordalia.autoexpert

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.tordalia.autoexpert.ui.splash.SplashActivity
import java.io.File
import java.time.Duration

/**
 * The start command (README): starts the stand-in API server, launches the launcher activity in
 * Robolectric, runs the main looper and follows each activity the app starts; for each screen it
 * prints the activity and its visible texts and writes a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        stubs.ApiServer.ensureStarted()
        val dir = File("target/screens").apply { mkdirs() }
        // The intent starts as the launcher intent for SplashActivity and is then replaced by
        // whatever each screen starts; null ends the walk.
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        var screen = 0
        // At most 8 screens are captured, so an app that keeps starting activities still stops.
        while (intent != null && screen < 8) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            // The intent is cleared before polling, so a screen that starts nothing within the 100
            // steps is captured and then ends the loop.
            intent = null
            // Each step gives 100 ms of looper time plus a 20 ms real sleep for background and
            // HTTP threads, about 10 s of looper time per screen.
            for (step in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                intent = shadowOf(activity).nextStartedActivity
                if (intent != null) break
            }
            // The counter is raised before naming, so numbering starts at 01; the first file is
            // 01-SplashActivity.png.
            screen++
            show(activity, File(dir, "%02d-%s.png".format(screen, activity.javaClass.simpleName)))
        }
    }

    private fun show(activity: Activity, file: File) {
        // A dismissed latest dialog falls back to the activity's own window.
        val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            ?: activity.window.decorView
        println("== ${activity.javaClass.name}")
        texts(root).forEach { println("   $it") }
        // A view that has not been laid out has width or height 0, which createBitmap rejects,
        // hence the floor of 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.path}")
    }

    private fun texts(view: View): List<String> = when {
        // An invisible or gone view hides its whole subtree, so its children are never visited.
        view.visibility != View.VISIBLE -> emptyList()
        // Subclasses of TextView such as Button match here too; text that is blank is dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
