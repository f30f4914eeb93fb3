/*
 * Returns the shared PurchaseRepo instance each time it is invoked.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import l4.PurchaseRepo

class PurchaseRepoHolder : Function0<PurchaseRepo> {
    override fun invoke(): PurchaseRepo {
        return PurchaseRepo.getInstance()
    }
}
