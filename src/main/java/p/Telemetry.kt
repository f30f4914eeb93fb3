package p

/** Keeps the token the telemetry service reports under. */
object Telemetry {
    var token: String? = null
        private set

    fun init(token: String) {
        this.token = token
    }
}
