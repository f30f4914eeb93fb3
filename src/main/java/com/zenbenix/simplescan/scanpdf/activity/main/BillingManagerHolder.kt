/*
 * Supplies the shared BillingManager on demand by returning BillingManager.getInstance() each time
 * it is invoked.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import l4.BillingManager

class BillingManagerHolder : Function0<BillingManager> {
    override fun invoke(): BillingManager {
        return BillingManager.getInstance()
    }
}
