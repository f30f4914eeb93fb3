// Stand-in for the Apero SDK's AdType enum. This is a stand-in with the constants the app names.
package com.ads.control.funtion

/** Stand-in ad format tag used in ad revenue logging. */
enum class AdType { NATIVE }
