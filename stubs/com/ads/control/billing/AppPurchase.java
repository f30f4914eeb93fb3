// Stand-in for the Apero SDK's AppPurchase (Google Play billing). This is a stand-in: there is
// no billing service; the user is never purchased/subscribed and every purchase attempt ends
// as cancelled/unavailable. Nothing here can turn the state to paid.
package com.ads.control.billing;

import android.app.Activity;

import com.ads.control.funtion.PurchaseListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in billing facade: always answers "not purchased"; purchases end as unavailable. */
public class AppPurchase {
    private static volatile AppPurchase instance;

    private final List<PurchaseListener> purchaseListeners = new CopyOnWriteArrayList<>();

    public static AppPurchase getInstance() {
        if (instance == null) {
            synchronized (AppPurchase.class) {
                if (instance == null) instance = new AppPurchase();
            }
        }
        return instance;
    }

    /**
     * Never purchased: there is no billing behind this stand-in. Not final, so that test code alone
     * can stand in a paid billing.
     */
    public boolean isPurchased() {
        return false;
    }

    /** Never subscribed to any product. */
    public final boolean isSubscribed(String productId) {
        return false;
    }

    /** No price is known without a billing service. */
    public String getPrice(String productId) {
        return "";
    }

    public void addPurchaseListener(PurchaseListener listener) {
        if (!purchaseListeners.contains(listener)) purchaseListeners.add(listener);
    }

    public void removePurchaseListener(PurchaseListener listener) {
        purchaseListeners.remove(listener);
    }

    /** An in-app purchase attempt: billing is unavailable, so listeners hear an error and a cancel. */
    public void purchase(Activity activity, String productId) {
        failPurchase("Billing is unavailable: " + productId + " was not purchased");
    }

    /** A subscription attempt: billing is unavailable, so listeners hear an error and a cancel. */
    public void subscribe(Activity activity, String subsId) {
        failPurchase("Billing is unavailable: " + subsId + " was not subscribed");
    }

    /** Consuming needs a purchase; there never is one, so this returns false. */
    public boolean consumePurchase(String productId) {
        return false;
    }

    private void failPurchase(String message) {
        for (PurchaseListener listener : purchaseListeners) {
            listener.displayErrorMessage(message);
            listener.onUserCancelBilling();
        }
    }
}
