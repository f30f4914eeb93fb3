/*
 * Maps fixed English keys to string resources and resolves them with the given Context. A null or
 * empty feature list falls back to three default keys. Any unknown feature or headline maps to the
 * first resource of its kind.
 */
package com.zenbenix.simplescan.scanpdf.ui.subscription.adapter

import android.content.Context
import com.zenbenix.simplescan.scanpdf.R

class RemoteStringAdapter(private val context: Context) {
    fun getFeatureContent(items: List<String>?): List<String> {
        if (items.isNullOrEmpty()) {
            val defaultLabels = listOf(
                "Unlimited documents",
                "No Advertisements",
                "Premium features"
            )
            // The defaults go through the same mapping, so they are shown localized like supplied
            // keys.
            return defaultLabels.map { context.getString(mapFeature(it)) }
        }
        return items.map { context.getString(mapFeature(it)) }
    }

    fun getHeadline(value: String?): String {
        return context.getString(mapHeadline(value))
    }

    /**
     * Exact, case-sensitive match. Any other text, including a different casing, yields
     * feature_sub_screen_1.
     */
    private fun mapFeature(value: String): Int {
        return when (value) {
            "E-Signature" -> R.string.feature_sub_screen_3
            "No Advertisements" -> R.string.feature_sub_screen_5
            "No Watermarks" -> R.string.feature_sub_screen_2
            "Premium features" -> R.string.feature_sub_screen_4
            "Unlimited documents" -> R.string.feature_sub_screen_1
            else -> R.string.feature_sub_screen_1
        }
    }

    /**
     * A null or unmatched headline yields headline_sub_screen_1.
     */
    private fun mapHeadline(value: String?): Int {
        return when (value) {
            "GO PREMIUM FOR BETTER SCAN" -> R.string.headline_sub_screen_2
            "UNLOCK ACCESS TO ALL FEATURES" -> R.string.headline_sub_screen_1
            else -> R.string.headline_sub_screen_1
        }
    }
}
