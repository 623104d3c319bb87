/*
 * Shows a map image for a MapPointsItem: it sizes the image view to the screen width, then loads
 * the image with Picasso from a URL built from the item's points. The progress bar is hidden once
 * loading succeeds. The size depends on the letter code that GibddDetailsActivity derives from the
 * same point list.
 */
package com.example

import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import ru.likemobile.basegibdd.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class MapImageViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)

        val mapItem = item as MapPointsItem

        // Layout params are set before loading begins, so the view has its final size when Picasso
        // fills it.
        itemView.findViewById<ImageView>(R.id.image).layoutParams = createMapLayoutParams(itemView.context, mapItem.points())

        // The points are joined with commas, and the item's seed is added as a further query
        // value.
        val url = "http://dtp.ru?points=${TextUtils.join(",", mapItem.points())
            }&rand=${mapItem.seed()}"
        picasso.load(url).into(itemView.findViewById<ImageView>(R.id.image), object : Callback {
            override fun onSuccess() {
                itemView.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }

            override fun onError(e: Exception) {}
        })
    }

    // Fits the map to the screen width, keeping the bitmap proportions of the region
    private fun createMapLayoutParams(context: Context, list: ArrayList<String>): ViewGroup.LayoutParams {
        // The width available is the screen width minus the point margin on both sides, and the
        // height is scaled so the view keeps the width-to-height ratio of the bitmap for that
        // letter code.
        val displayMetrics: DisplayMetrics = itemView.context.resources.displayMetrics
        val letterCode = GibddDetailsActivity.letterCode(list)
        val screenWidth: Int = displayMetrics.widthPixels - (context.resources.getDimensionPixelSize(R.dimen.gibdd_dtp_point_margin) * 2)
        val bitmapWidth: Int = when (letterCode) {
            "B" -> 801
            "D" -> 442
            "F" -> 804
            "L" -> 442
            "M" -> 365
            else -> 442
        }
        val bitmapHeight: Int = when (letterCode) {
            "B" -> 514
            "D" -> 320
            "F" -> 698
            "L" -> 410
            "M" -> 447
            else -> 223
        }

        // For example, an available width of 1000 px with code "B" gives a ratio of 1000/801 ≈
        // 1.248, so the height is round(514 × 1.248) = 642 px.
        val ratio = screenWidth.toFloat() / bitmapWidth

        return RelativeLayout.LayoutParams(screenWidth, Math.round(bitmapHeight * ratio))
    }


}
