// Stand-in for com.google.android.gms.ads.nativead.MediaView (Google Mobile Ads SDK). This is a
// stand-in: an empty frame where a native ad's media would go.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in media view: an empty frame. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
