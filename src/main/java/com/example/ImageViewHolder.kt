package com.example

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.likemobile.basegibdd.R

class ImageViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(imageLoader: Picasso, item: DataItem) {
        super.bindView(imageLoader, item)
        val loadRequest = imageLoader.load("file://" + (item as ImageItem).imageSource.path)
        loadRequest.into(itemView.findViewById<ImageView>(R.id.image), object : Callback {
            public override fun onSuccess() {
                // The progress bar is hidden only in the success callback.
                val bar = itemView.findViewById<ProgressBar>(R.id.progress)
                bar.visibility = View.GONE
            }

            public override fun onError(e: Exception) {
            }
        })
    }
}
