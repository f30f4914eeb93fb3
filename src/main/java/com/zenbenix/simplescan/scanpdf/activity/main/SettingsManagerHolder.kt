/*
 * Returns the shared SettingsManager instance from the setting package each time it is invoked.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import com.zenbenix.simplescan.scanpdf.activity.setting.SettingsManager

class SettingsManagerHolder : Function0<SettingsManager> {
    override fun invoke(): SettingsManager {
        return SettingsManager.getInstance()
    }
}
