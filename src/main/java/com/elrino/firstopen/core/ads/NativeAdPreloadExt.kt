package com.elrino.firstopen.core.ads

import android.content.Context
import com.ads.control.helper.adnative.params.NativeResult
import com.ads.control.helper.adnative.preload.NativeAdPreload

/** Preload key of the backup native ad of the first-open flow. */
const val NATIVE_BACKUP_PRELOAD_KEY = "native_backup_first_open"

/**
 * Takes the preloaded backup native ad, if there is one; null otherwise.
 */
fun NativeAdPreload.pollAndLoadNativeBackup(context: Context): NativeResult.Loaded? =
    if (isPreloadAvailable(NATIVE_BACKUP_PRELOAD_KEY)) pollAdNative(NATIVE_BACKUP_PRELOAD_KEY) else null
