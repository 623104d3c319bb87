package com.example

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import ru.likemobile.basegibdd.R
import ru.tordalia.autoexpert.dialogs.RatingMessageDialogFragment

/**
 * The app-rating prompt and its stored state: once the user goes to rate the app, the vehicle
 * passport rows of the report open (RatingSection) and stay open across launches.
 */
class RatingHelper(private val ctx: Context, prefs: AppPreferences) : RatingCallback {
    private val store = ctx.getSharedPreferences("rating", Context.MODE_PRIVATE)

    val isRated: Boolean
        get() = store.getBoolean(KEY_RATED, false)

    fun showPrompt(activity: FragmentActivity) {
        RatingMessageDialogFragment().show(activity.supportFragmentManager, "rating")
    }

    /**
     * Remembers the rating and opens the app's store page.
     */
    fun rate(activity: Activity) {
        store.edit().putBoolean(KEY_RATED, true).apply()
        val url = ctx.getString(R.string.play_market_url) + ctx.packageName
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun resetRating() {
        store.edit().remove(KEY_RATED).apply()
    }

    private companion object {
        const val KEY_RATED = "rated"
    }
}
