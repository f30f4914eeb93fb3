// Stand-in for the older ad SDK's PrepareLoadingAdsDialog (com.ads.control.dialog). This is a
// stand-in: the "loading ad" dialog shown before an interstitial; a plain dialog with a spinner.
package com.ads.control.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/** Stand-in loading dialog: shows an indeterminate spinner. */
public class PrepareLoadingAdsDialog extends Dialog {
    public PrepareLoadingAdsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        setCancelable(false);
    }
}
