package countdown

import android.os.CountDownTimer

/**
 * Counts [millis] down in one-second steps and reports each step to [listener].
 */
class CountdownTimer(
    private val millis: Long,
    private val listener: CountDownInterface,
) {
    private var timer: CountDownTimer? = null

    /** Starts counting from [millis]; a running count is restarted. */
    fun startTimer() {
        timer?.cancel()
        timer = object : CountDownTimer(millis, TICK_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                listener.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                listener.onFinish()
            }
        }.start()
    }

    private companion object {
        const val TICK_MILLIS = 1_000L
    }
}
