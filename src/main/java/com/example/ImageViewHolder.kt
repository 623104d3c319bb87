package com.example

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

class ImageViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(imageLoader: ImageLoader, item: DataItem) {
        super.bindView(imageLoader, item)
        val loadRequest = imageLoader.load("file://" + (item as ImageItem).imageSource.path)
        loadRequest.into(itemView.findViewById<ImageView>(ViewIds.image), object : LoadCallback {
            public override fun onSuccess() {
                // The progress bar is hidden only in the success callback.
                val bar = itemView.findViewById<ProgressBar>(ViewIds.progress)
                bar.visibility = View.GONE
            }

            public override fun onError(e: Exception) {
            }
        })
    }
}
