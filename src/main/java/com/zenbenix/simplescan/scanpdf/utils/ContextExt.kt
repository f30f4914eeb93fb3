package com.zenbenix.simplescan.scanpdf.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * The string [id] in the device's own language, whatever language the app is shown in.
 */
fun Context.getStringByDeviceLanguage(@StringRes id: Int): String {
    val configuration = Configuration(resources.configuration).apply {
        setLocale(Resources.getSystem().configuration.locales[0])
    }
    return createConfigurationContext(configuration).getString(id)
}

/**
 * Shows [message] in a short toast.
 */
fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Puts [text] on the clipboard as plain text.
 */
fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
}
