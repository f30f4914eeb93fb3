package com.zenbenix.simplescan.scanpdf.ui.setting.model

import android.content.Context
import androidx.annotation.StringRes
import com.zenbenix.simplescan.scanpdf.R

/** A legal document shown in the app: its title and its full text, both from string resources. */
enum class LegalDocumentModel(
    @StringRes private val title: Int,
    @StringRes private val content: Int,
) {
    PRIVACY_POLICY(R.string.text_privacy_policy, R.string.text_privacy_policy_content),
    TERMS_OF_SERVICE(R.string.text_terms_of_service, R.string.text_terms_of_service_content);

    fun getTitle(context: Context): String = context.getString(title)

    fun getContent(context: Context): String = context.getString(content)
}
