package adrequest

import com.google.android.gms.ads.AdRequest

/** Ad requests of the legacy View screens. */
object AdRequests {
    /** Builders of the requests the screens make. */
    object Builder {
        /** A plain request. */
        val Default: AdRequest.Builder
            get() = AdRequest.Builder()
    }
}
