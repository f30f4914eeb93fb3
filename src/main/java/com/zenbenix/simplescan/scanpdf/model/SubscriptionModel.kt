/*
 * Gson model for a subscription screen's headline, feature lines, subscription id list and best
 * offer; every field is nullable, so callers must handle missing keys.
 */
package com.zenbenix.simplescan.scanpdf.model

import com.google.gson.annotations.SerializedName

data class SubscriptionModel(
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("feature_content")
    val feature: List<String>?,
    @SerializedName("list_subs")
    val listSubsId: List<String>?,
    @SerializedName("best_offer")
    val bestOffer: String?,
)
