package frame

/** One camera preview frame: its pixels, size and capture time. */
class Frame(
    val data: ByteArray = ByteArray(0),
    val width: Int = 0,
    val height: Int = 0,
    private val timestampNanos: Long = System.nanoTime()
) {
    /** Time the frame was captured, in nanoseconds. */
    fun timestamp(): Long = timestampNanos
}
