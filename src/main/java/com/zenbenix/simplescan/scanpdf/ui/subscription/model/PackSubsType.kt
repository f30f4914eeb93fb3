/*
 * Billing periods a pack can have, which select its labels.
 */
package com.zenbenix.simplescan.scanpdf.ui.subscription.model

enum class PackSubsType {
    WEEKLY, MONTHLY, YEARLY, LIFETIME
}
