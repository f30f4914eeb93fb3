package frame

/** Receives each preview frame of the camera. */
interface FrameListener {
    fun onFrame(frame: Frame)
}
