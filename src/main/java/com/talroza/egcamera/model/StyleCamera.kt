package com.talroza.egcamera.model

/** Capture style the camera screen returns with its images: a document page or text to read. */
enum class StyleCamera {
    DOC,
    OCR
}
