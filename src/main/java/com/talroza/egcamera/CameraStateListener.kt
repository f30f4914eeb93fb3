package com.talroza.egcamera

import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor

/** Hears the camera preview's frames and keeps the time of the latest one (0 before any). */
open class CameraStateListener : FrameProcessor {
    var lastFrameTime: Long = 0L
        private set

    override fun process(frame: Frame) {
        lastFrameTime = frame.time
    }
}
