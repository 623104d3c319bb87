package com.example

import java.io.File

/**
 * An image row showing a local image file.
 */
class ImageItem(val imageSource: File) : DataItem(8)
