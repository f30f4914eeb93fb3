package x

/** Where a banner sits on the screen. */
enum class AdPosition {
    BOTTOM,
    TOP;

    companion object {
        fun default(): AdPosition = BOTTOM
    }
}
