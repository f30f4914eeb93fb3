// Stand-in for com.google.android.gms.ads.ResponseInfo (Google Mobile Ads SDK). This is a
// stand-in: the identity of an ad response.
package com.google.android.gms.ads;

/** Stand-in ad response info. */
public class ResponseInfo {
    private final String responseId;
    private final String mediationAdapterClassName;

    public ResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
