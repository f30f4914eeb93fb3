/*
 * Turns the repository's listener-based one-time purchase into one suspending result. A temporary
 * listener is registered before the purchase starts and is removed on its first answer or on
 * cancellation. Consumption follows only after a Right result.
 */
package com.elrino.core.ads.data

import android.app.Activity
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.ads.control.funtion.PurchaseListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Buys the one-time product [productId] and, once bought, consumes it. Suspends until billing
 * answers: Right with the product id when bought, Left with the cancellation or error otherwise.
 */
suspend fun Activity.purchaseThenConsumeInApp(
    repository: SubscriptionRepository,
    productId: String,
): Either<PurchaseError, String> {
    // Every callback goes through finish, so only the first answer resumes the call, and the
    // listener is unregistered either way.
    val result = suspendCancellableCoroutine<Either<PurchaseError, String>> { cont ->
        val listener = object : PurchaseListener {
            // Right carries the product id reported by billing, and that id is the one consumed
            // afterwards.
            override fun onProductPurchased(productId: String, transactionDetails: String?) =
                finish(productId.right())

            // A null message becomes an empty string inside DisplayUserMessage.
            override fun displayErrorMessage(errorMsg: String?) =
                finish(PurchaseError.DisplayUserMessage(errorMsg.orEmpty()).left())

            override fun onUserCancelBilling() = finish(PurchaseError.UserCancelBilling.left())

            private fun finish(value: Either<PurchaseError, String>) {
                repository.unregisterPurchaseListener(this)
                if (cont.isActive) cont.resume(value)
            }
        }
        cont.invokeOnCancellation { repository.unregisterPurchaseListener(listener) }
        // Registered before purchaseInApp starts the flow, so an answer delivered at once still
        // reaches the listener.
        repository.registerPurchaseListener(listener)
        repository.purchaseInApp(this, productId)
    }
    // Runs only for Right; consumeInApp's Boolean does not change the returned result.
    result.onRight { repository.consumeInApp(it) }
    return result
}
