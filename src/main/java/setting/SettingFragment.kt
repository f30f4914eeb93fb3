package setting

/** Setting fragment of the legacy View screens: helps the legacy screens. */
object SettingFragment {

}
