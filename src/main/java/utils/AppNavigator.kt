package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens system screens for the app. */
object AppNavigator {
    /** Opens this app's page in the system settings. */
    fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
