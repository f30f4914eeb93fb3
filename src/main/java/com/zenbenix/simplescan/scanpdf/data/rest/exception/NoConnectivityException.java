/*
 * Signals a missing network connection as an IOException with a fixed message.
 */
package com.zenbenix.simplescan.scanpdf.data.rest.exception;

import java.io.IOException;

public class NoConnectivityException  extends IOException {

    @Override
    public String getMessage() {
        return "no network connection!";
    }
}
