// Stand-in for the Apero SDK's BannerSize. This is a stand-in with the constants the app names.
package com.ads.control.helper.banner.params

/** Stand-in banner size choice. */
enum class BannerSize { ADAPTIVE, LARGE_BANNER }
