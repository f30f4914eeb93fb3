package com.elrino.core.ads.data

import android.app.Activity
import com.ads.control.billing.AppPurchase
import com.ads.control.funtion.PurchaseListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.annotation.Single

/**
 * The user's premium state and purchases, answered by the billing SDK (AppPurchase). The state is
 * re-read from AppPurchase after each purchase callback; it never changes on its own.
 */
@Single
class SubscriptionRepository {
    private val appPurchase: AppPurchase
        get() = AppPurchase.getInstance()

    private val subscribed = MutableStateFlow(appPurchase.isPurchased())

    private val stateListener = object : PurchaseListener {
        override fun onProductPurchased(productId: String, transactionDetails: String?) = refresh()

        override fun displayErrorMessage(errorMsg: String?) = refresh()

        override fun onUserCancelBilling() = refresh()
    }

    init {
        appPurchase.addPurchaseListener(stateListener)
    }

    /** True while the user has an active subscription or a lifetime purchase. */
    fun isSubscribed(): StateFlow<Boolean> = subscribed.asStateFlow()

    fun registerPurchaseListener(listener: PurchaseListener) = appPurchase.addPurchaseListener(listener)

    fun unregisterPurchaseListener(listener: PurchaseListener) = appPurchase.removePurchaseListener(listener)

    /** Starts the subscription flow of [subsId]; the outcome reaches the registered listeners. */
    fun purchaseSubscription(activity: Activity, subsId: String) = appPurchase.subscribe(activity, subsId)

    /** Starts the one-time purchase flow of [productId]; the outcome reaches the registered listeners. */
    fun purchaseInApp(activity: Activity, productId: String) = appPurchase.purchase(activity, productId)

    /** Consumes a bought one-time product; false when there is no purchase to consume. */
    fun consumeInApp(productId: String): Boolean = appPurchase.consumePurchase(productId)

    private fun refresh() {
        subscribed.value = appPurchase.isPurchased()
    }
}
