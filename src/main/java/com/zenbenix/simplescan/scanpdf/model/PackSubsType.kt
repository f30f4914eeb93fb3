/*
 * Derives a subscription pack type from a product id string and maps each type to string resource
 * ids for its label and description.
 */
package com.zenbenix.simplescan.scanpdf.model

import androidx.annotation.StringRes
import com.zenbenix.simplescan.scanpdf.R

enum class PackSubsType {
    WEEKLY,
    MONTHLY,
    YEARLY,
    LIFETIME,
}

// Matches the pack type by a case-insensitive substring of the given id
fun String.toPackSubsType(): PackSubsType {
    // The checks run in this order, so an id containing both "weekly" and "yearly" resolves to
    // WEEKLY.
    return if (this.contains("weekly", true)) {
        PackSubsType.WEEKLY
    } else if (this.contains("monthly", true)) {
        PackSubsType.MONTHLY
    } else if (this.contains("yearly", true)) {
        PackSubsType.YEARLY
    } else if (this.contains("lifetime", true)) {
        PackSubsType.LIFETIME
    } else {
        // Ids matching none of the four substrings throw a plain Exception, so callers must catch
        // it or pass only known ids.
        throw Exception("String contains no elements PackSubsType")
    }
}

@StringRes
fun PackSubsType.toStringDescription(): Int {
    // The when covers every enum constant, so adding a constant forces this mapping to be updated
    // before it compiles.
    return when (this) {
        PackSubsType.WEEKLY -> R.string.subdes_3days
        PackSubsType.MONTHLY -> R.string.subdes_1week
        PackSubsType.YEARLY -> R.string.subdes_1month
        PackSubsType.LIFETIME -> R.string.lifetime_des
    }
}

@StringRes
fun PackSubsType.toStringValue(): Int {
    return when (this) {
        PackSubsType.WEEKLY -> R.string.sub_3days
        PackSubsType.MONTHLY -> R.string.sub_1week
        PackSubsType.YEARLY -> R.string.sub_1month
        PackSubsType.LIFETIME -> R.string.lifetime_subs
    }
}
