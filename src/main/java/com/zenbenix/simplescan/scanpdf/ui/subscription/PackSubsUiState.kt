package com.zenbenix.simplescan.scanpdf.ui.subscription

import com.zenbenix.simplescan.scanpdf.ui.subscription.model.PackSubsType

/** One pack row of the subscription screen: the pack, whether it is selected and the best offer. */
data class PackSubsUiState(
    val packInfo: PackInfo,
    val isSelected: Boolean = false,
    val isPopular: Boolean = false,
) {
    /** A store product: its id and billing period. */
    data class PackInfo(
        val packIds: String,
        val packType: PackSubsType,
    )
}
