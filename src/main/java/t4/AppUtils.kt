package t4

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** App utils of the legacy View screens: checks the network, keeps the values the remote config sets. */
object AppUtils {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    /** Whether the device has a working internet connection. */
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun getSuggestName(): String = values["suggest_name"] as? String ?: ""

    /** Copies [source] to [target]; true when copied. */
    fun copyFile(target: java.io.File, source: java.io.File): Boolean = utils.ImageFiles.copy(source, target)
}
