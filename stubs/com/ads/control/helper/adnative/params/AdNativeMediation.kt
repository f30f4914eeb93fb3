// Stand-in for the Apero SDK's AdNativeMediation. This is a stand-in with the constants the app
// names: the mediation network that served a native ad.
package com.ads.control.helper.adnative.params

/** Stand-in mediation network tag. */
enum class AdNativeMediation { FACEBOOK }
