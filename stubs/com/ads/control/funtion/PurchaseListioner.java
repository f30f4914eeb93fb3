// Stand-in for the older ad SDK's PurchaseListioner interface (com.ads.control.funtion). This is a
// stand-in: the interface the app implements to hear purchase results.
package com.ads.control.funtion;

/** Stand-in purchase result listener of the older billing facade. */
public interface PurchaseListioner {
    void onProductPurchased(String productId, String transactionDetails);

    void displayErrorMessage(String errorMsg);

    void onUserCancelBilling();
}
