package countdown

/**
 * Hears a countdown: every second with the time left, and once at the end.
 */
interface CountDownInterface {
    fun onTick(mMillis: Long)

    fun onFinish()
}
