// Stand-in for the Apero SDK's AdOptionVisibility. This is a stand-in with the constants the app
// names: how an ad container is hidden when there is no ad.
package com.ads.control.helper

/** Stand-in: visibility given to the ad container when no ad is shown (default: gone). */
enum class AdOptionVisibility { INVISIBLE }
