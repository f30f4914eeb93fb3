/*
 * Gson model mapping the "headline", "feature_content" and "id_subs" JSON keys; any absent key
 * leaves its field null.
 */
package com.zenbenix.simplescan.scanpdf.model

import com.google.gson.annotations.SerializedName

data class SubsFirstDataModel(
    @SerializedName("headline")
    val headline: String?,
    @SerializedName("feature_content")
    val feature: List<String>?,
    @SerializedName("id_subs")
    val subsId: SubsIdModel?
)
