/*
 * Purchase failures: a user cancellation, or a message to show the user.
 */
package com.elrino.core.ads.data

sealed interface PurchaseError {
    data object UserCancelBilling : PurchaseError

    @JvmInline
    value class DisplayUserMessage(val msg: String) : PurchaseError
}
