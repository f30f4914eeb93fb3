package prefs

/** Gives the scan settings of the legacy screens: see [v4.SettingsHolder]. */
object AppConfig {
    val settingsHolder: v4.SettingsHolder get() = v4.SettingsHolder
}
