/*
 * Gson fills this class from a JSON object with headline, feature_content, list_subs and
 * best_offer keys. Every field is nullable.
 */
package com.zenbenix.simplescan.scanpdf.ui.subscription.model

import com.google.gson.annotations.SerializedName

data class SubscriptionModel(

    @SerializedName("headline")
    val headline: String?,

    @SerializedName("feature_content")
    val feature: List<String>?,

    @SerializedName("list_subs")
    val listSubsId: List<String>?,

    @SerializedName("best_offer")
    val bestOffer: String?

)
