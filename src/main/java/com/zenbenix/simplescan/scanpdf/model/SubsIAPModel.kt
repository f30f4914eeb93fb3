/*
 * Gson model that reads the "id_subs_lifetime" JSON key into subsId.
 */
package com.zenbenix.simplescan.scanpdf.model

import com.google.gson.annotations.SerializedName

data class SubsIAPModel(
    @SerializedName("id_subs_lifetime")
    val subsId: String,
)
