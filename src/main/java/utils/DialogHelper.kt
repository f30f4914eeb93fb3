package utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/** Dialog helper of the legacy View screens: holds their ad and feature switches (on unless set off with setFlag), checks the network, sets up their windows, keeps the values the remote config sets. */
object DialogHelper {
    private val flags = mutableMapOf<String, Boolean>()

    /** Sets the flag behind one of the is/can/use checks, keyed by its snake-case name. */
    fun setFlag(key: String, value: Boolean) {
        flags[key] = value
    }

    private val values = mutableMapOf<String, Any?>()

    /** Whether can show ads holds; set by [setFlag]. */
    fun canShowAds(context: Context): Boolean = flags["can_show_ads"] ?: true

    /**
     * Shows a short "please wait" dialog over [activity] ([cancelable] as given), then closes it and
     * runs [action] once the dialog has been drawn.
     */
    fun showDialogThen(activity: android.app.Activity, cancelable: Boolean, action: () -> Unit) {
        val dialog = android.app.AlertDialog.Builder(activity)
            .setMessage(com.zenbenix.simplescan.scanpdf.R.string.please_wait)
            .setCancelable(cancelable)
            .show()
        activity.window.decorView.post {
            dialog.dismiss()
            action()
        }
    }

    /** Whether the device has a working internet connection. */
    fun isOnline(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Whether the device has a working internet connection. */
    fun isAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Gives a dialog window a transparent background, so the dialog's own shape shows. */
    fun styleWindow(window: Window?) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Hides the soft keyboard shown for [view]. */
    fun hideKeyboard(context: Context, view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /** Gives a dialog window a transparent background, so the dialog's own shape shows. */
    fun setupWindow(window: Window?) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Whether the device has a working internet connection. */
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Draws the screen edge to edge under a light status bar. */
    fun configureWindow(window: Window?) {
        window ?: return
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /** Height in pixels of the status bar over [window]. */
    fun getStatusBarHeight(context: Context, window: Window?): Int {
        val insets = window?.decorView?.let { ViewCompat.getRootWindowInsets(it) }
        if (insets != null) return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Whether the device has a working internet connection. */
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun getAppName(): String = values["app_name"] as? String ?: ""

    /** Opens the terms of service in the browser. */
    fun openTerms(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/terms")))
    }

    /** Opens the privacy policy in the browser. */
    fun openPrivacy(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy")))
    }

    fun openPrivacyPolicy(context: Context) = openPrivacy(context)

    /** Opens the file at [path] in an app that shows its kind of file. */
    fun openFile(context: Context, path: String) {
        val file = java.io.File(path)
        val uri = androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, file.name))
    }
}
