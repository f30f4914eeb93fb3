/*
 * Converts pack id strings to PackSubsType and maps each type to string resources for the pack
 * title and for the suffix shown after the price.
 */
@file:JvmName("PackSubsTypeKt")

package com.zenbenix.simplescan.scanpdf.ui.subscription.model

import androidx.annotation.StringRes
import com.zenbenix.simplescan.scanpdf.R

/**
 * Case-insensitive substring checks run in the order weekly, monthly, yearly, lifetime, and the
 * first hit wins. For example, "pro_Yearly_lifetime" gives YEARLY. A string with no keyword
 * throws.
 */
@Throws(Exception::class)
fun String.toPackSubsType(): PackSubsType {
    return when {
        this.contains("weekly", true) -> PackSubsType.WEEKLY
        this.contains("monthly", true) -> PackSubsType.MONTHLY
        this.contains("yearly", true) -> PackSubsType.YEARLY
        this.contains("lifetime", true) -> PackSubsType.LIFETIME
        else -> throw Exception("String contains no elements PackSubsType")
    }
}

/**
 * Title resource for the pack row.
 */
@StringRes
fun PackSubsType.toStringValue(): Int{
    return when (this) {
        PackSubsType.WEEKLY -> {
            R.string.weekly
        }
        PackSubsType.MONTHLY -> {
            R.string.monthly
        }
        PackSubsType.YEARLY -> {
            R.string.yearly
        }
        PackSubsType.LIFETIME -> {
            R.string.text_lifetime
        }
    }
}
/**
 * Period suffix resource appended after the price.
 */
@StringRes
fun PackSubsType.toStringDescription():Int{
    return when (this) {
        PackSubsType.WEEKLY -> {
            R.string.text_per_week
        }
        PackSubsType.MONTHLY -> {
            R.string.text_per_month
        }
        PackSubsType.YEARLY -> {
            R.string.text_per_year
        }
        PackSubsType.LIFETIME -> {
            R.string.text_forever
        }
    }
}
