// Stand-in for the Apero SDK's NativeLayoutMediation. This is a stand-in: the layout to use for
// ads served by one mediation network.
package com.ads.control.helper.adnative.params

/** Stand-in: layout id for a mediation network. */
data class NativeLayoutMediation(val mediationType: AdNativeMediation, val layoutId: Int)
