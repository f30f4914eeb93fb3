// Stand-in for OpenCV's Android loader callback contract (org.opencv.android.LoaderCallbackInterface,
// part of the OpenCV Android SDK, which no registry here serves; the desktop Java API of
// org.openpnp:opencv has no org.opencv.android package). Only the status codes and the
// callback the app uses.
package org.opencv.android;

public interface LoaderCallbackInterface {
    /** The OpenCV library is loaded and ready. */
    int SUCCESS = 0;
    /** The OpenCV library could not be loaded. */
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
