// Stand-in for the Apero SDK's PurchaseListener interface. This is a stand-in: the interface the
// app implements to hear purchase results.
package com.ads.control.funtion;

/** Stand-in purchase result listener. */
public interface PurchaseListener {
    void onProductPurchased(String productId, String transactionDetails);

    void displayErrorMessage(String errorMsg);

    void onUserCancelBilling();
}
