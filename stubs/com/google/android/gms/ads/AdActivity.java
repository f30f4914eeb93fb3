// Stand-in for com.google.android.gms.ads.AdActivity (Google Mobile Ads SDK): the screen the SDK
// shows full-screen ads in. This is a stand-in: an empty activity.
package com.google.android.gms.ads;

import android.app.Activity;

/** Stand-in for the activity full-screen ads are shown in. */
public class AdActivity extends Activity {
}
