package countdown

/** Hears each tick of a countdown and its end. */
interface CountDownListener {
    fun onTick(time: Long)
    fun onFinish()
}
