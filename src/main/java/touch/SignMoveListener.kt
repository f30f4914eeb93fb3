package touch

/** Hears where the signature on the photo editor has moved to (its top-left corner, in view pixels). */
interface SignMoveListener {
    fun onMove(x: Float, y: Float)
}
