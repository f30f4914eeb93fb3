package messaging

/** The last push message token of this install, kept in memory until it is sent. */
object MessagePrefs {
    @Volatile
    var token: String = ""
        private set

    fun save(token: String) {
        this.token = token
    }
}
