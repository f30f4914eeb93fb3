// Stand-in for the older ad SDK's AppPurchase billing facade (com.ads.control.AppPurchase, Google
// Play billing). This is a stand-in: there is no billing service. Whether the user has paid is
// asked of the newer stand-in com.ads.control.billing.AppPurchase (never, outside tests); every
// purchase attempt ends with an error and a cancel for the listener; no price is known.
package com.ads.control;

import android.app.Activity;
import android.content.Context;

import com.ads.control.funtion.PurchaseListioner;

/** Stand-in billing facade of the older SDK: unpaid; purchases end as unavailable. */
public class AppPurchase {
    private static volatile AppPurchase instance;

    private PurchaseListioner purchaseListioner;

    public static AppPurchase getInstance() {
        if (instance == null) {
            synchronized (AppPurchase.class) {
                if (instance == null) instance = new AppPurchase();
            }
        }
        return instance;
    }

    /** Unpaid: the same answer as the newer billing stand-in. */
    public boolean isPurchased(Context context) {
        return com.ads.control.billing.AppPurchase.getInstance().isPurchased();
    }

    /** No price is known without a billing service. */
    public String getPriceSub(String subsId) {
        return com.ads.control.billing.AppPurchase.getInstance().getPrice(subsId);
    }

    public void setPurchaseListioner(PurchaseListioner listener) {
        this.purchaseListioner = listener;
    }

    /** A subscription attempt: billing is unavailable, so the listener hears an error and a cancel. */
    public void subscribe(Activity activity, String subsId) {
        if (purchaseListioner == null) return;
        purchaseListioner.displayErrorMessage("Billing is unavailable: " + subsId + " was not subscribed");
        purchaseListioner.onUserCancelBilling();
    }
}
