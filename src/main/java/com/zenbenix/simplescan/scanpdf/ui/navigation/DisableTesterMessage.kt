/*
 * Turns off the tester message by setting AdInspection.enableMessageForTester to false.
 */
package com.zenbenix.simplescan.scanpdf.ui.navigation

import com.elrino.core.ads.ext.AdInspection

internal suspend fun disableTesterMessage() {
    AdInspection.enableMessageForTester = false
}
