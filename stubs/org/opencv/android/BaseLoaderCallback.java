// Stand-in for OpenCV's Android loader callback base (org.opencv.android.BaseLoaderCallback, part of
// the OpenCV Android SDK, not served here). On success it does nothing; on any other status it
// logs the failure and, when the context is an activity, closes it, since the screen cannot work
// without the library.
package org.opencv.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public abstract class BaseLoaderCallback implements LoaderCallbackInterface {
    protected Context mAppContext;

    public BaseLoaderCallback(Context context) {
        mAppContext = context;
    }

    @Override
    public void onManagerConnected(int status) {
        if (status == SUCCESS) return;
        Log.e("OpenCVLoader", "OpenCV could not be loaded, status " + status);
        if (mAppContext instanceof Activity) {
            ((Activity) mAppContext).finish();
        }
    }
}
