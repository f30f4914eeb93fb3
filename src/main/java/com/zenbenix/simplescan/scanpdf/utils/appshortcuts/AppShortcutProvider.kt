/*
 * Builds every shortcut through shortcut() and publishes the whole list with one
 * ShortcutManagerCompat call. That call replaces any dynamic shortcuts published earlier, so
 * calling it again does not create duplicates.
 */
package com.zenbenix.simplescan.scanpdf.utils.appshortcuts

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.zenbenix.simplescan.scanpdf.R
import com.zenbenix.simplescan.scanpdf.ui.firstopen.FirstOpenSplashActivity

/**
 * Publishes the launcher shortcuts (scan a document, enhance a photo, uninstall); each opens the
 * splash with KEY_ARG_APP_SHORTCUT telling which one was chosen.
 */
object AppShortcutProvider {
    private const val KEY_ARG_APP_SHORTCUT = "KEY_ARG_APP_SHORTCUT"

    fun createAppShortcuts(context: Context) {
        val shortcuts = listOf(
            shortcut(context, "scan_document", "ARG_SCAN_DOCUMENT", R.string.shortcut_scan_document, R.drawable.ic_shortcut_scan_document),
            shortcut(context, "enhance_photo", "ARG_ENHANCE_PHOTO", R.string.shortcut_enhance_photo, R.drawable.ic_shortcut_enhance_photo),
            shortcut(context, "uninstall", "ARG_UNINSTALL", R.string.shortcut_uninstall, R.drawable.ic_shortcut_uninstall),
        )
        // runCatching swallows any exception, so a failed publish leaves the shortcuts unset
        // without crashing the caller.
        runCatching { ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts) }
    }

    private fun shortcut(
        context: Context,
        id: String,
        argument: String,
        label: Int,
        icon: Int,
    ): ShortcutInfoCompat {
        val intent = Intent(context, FirstOpenSplashActivity::class.java).apply {
            // A shortcut intent needs an action; ACTION_VIEW fills that role here.
            action = Intent.ACTION_VIEW
            putExtra(KEY_ARG_APP_SHORTCUT, argument)
        }
        // The id identifies the shortcut, so republishing the same id updates it instead of adding
        // another.
        return ShortcutInfoCompat.Builder(context, id)
            .setShortLabel(context.getString(label))
            .setIcon(IconCompat.createWithResource(context, icon))
            .setIntent(intent)
            .build()
    }
}
