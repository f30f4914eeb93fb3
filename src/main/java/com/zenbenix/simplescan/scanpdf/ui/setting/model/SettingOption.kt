package com.zenbenix.simplescan.scanpdf.ui.setting.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenbenix.simplescan.scanpdf.R

/** One row of the settings list, with its icon and label. */
enum class SettingOption(
    @DrawableRes val iconOption: Int,
    @StringRes val nameOption: Int,
) {
    LANGUAGE(R.drawable.ic_setting_language, R.string.text_languages),
    POLICY(R.drawable.ic_setting_policy, R.string.text_privacy_policy),
    TERM_OF_SERVICE(R.drawable.ic_setting_terms, R.string.text_terms_of_service),
    CANCEL_SUB(R.drawable.ic_setting_cancel_sub, R.string.text_cancel_subscription),
}
