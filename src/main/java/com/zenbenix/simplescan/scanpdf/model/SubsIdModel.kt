/*
 * Gson model holding two subscription id strings under their JSON keys; either may be null.
 */
package com.zenbenix.simplescan.scanpdf.model

import com.google.gson.annotations.SerializedName

data class SubsIdModel(
    @SerializedName("sub_trial_month")
    val subTrialMonth: String?,
    @SerializedName("sub_notrial_month_sale")
    val subNotrialMonthSale: String?
)
