package com.talroza.egcamera.listioner

import com.talroza.egcamera.model.StyleCamera

/** Receives the images a camera screen captured or picked, with the style they were taken in. */
interface CallbackImage {
    fun onResultImage(dataImage: ArrayList<String>, styleCamera: StyleCamera?, isImageCamera: Boolean)
}
