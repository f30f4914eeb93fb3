package v4

/** The legacy settings under their other name: see [prefs.AppPreferences]. */
typealias AppPreferences = prefs.AppPreferences
