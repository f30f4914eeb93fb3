package com.zenbenix.simplescan.scanpdf.utils.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Sharing and store links of the oldest View-era screens. */
object ShareUtils {
    /** Shares the page images at [uris] through the system share sheet. */
    fun shareFileImage(context: Context, uris: ArrayList<Uri>) = u4.ShareHelper.shareImages(context, uris)

    /** Shares the PDF [file] through the system share sheet. */
    fun shareFilePdf(context: Context, file: java.io.File) = u4.ShareHelper.sharePdf(context, file)

    /** True the first time it is asked for [key]; every later time false. */
    fun isFirstTime(context: Context, key: String): Boolean {
        val prefs = context.getSharedPreferences("share_utils", Context.MODE_PRIVATE)
        if (prefs.getBoolean(key, false)) return false
        prefs.edit().putBoolean(key, true).apply()
        return true
    }

    /** Opens the store page of the app [packageName], in the store app or else in the browser. */
    fun onGoToPackageName(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /** Opens a mail to write feedback about this app. */
    fun goToFeedBack(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + context.applicationInfo.loadLabel(context.packageManager))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** Shares the store link of this app. */
    fun shareApp(context: Context) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
        context.startActivity(Intent.createChooser(intent, null))
    }
}
