/*
 * Calls ActivityRegistry.update() only when the flag is true, and does nothing for false.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

class ShowAdIfFlag : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        if(flag) (w3.ActivityRegistry.update())
    }


}
