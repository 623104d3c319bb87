/*
 * Loads an ImageItem's file into the image view through Picasso, adding the file scheme to its
 * path. The progress bar is hidden only after a successful load.
 */
package com.example

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.likemobile.basegibdd.R

class ImageViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)
        picasso.load("file://" + (item as ImageItem).imageSource.path).into(itemView.findViewById<ImageView>(R.id.image), object : Callback {
            override fun onSuccess() {
                itemView.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }

            override fun onError(e: Exception) {
            }
        })
    }
}
