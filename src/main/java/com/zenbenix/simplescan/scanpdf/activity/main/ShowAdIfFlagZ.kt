/*
 * Calls ActivityRegistry.update() only when the flag is true, and does nothing for false.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import w3.ActivityRegistry

class ShowAdIfFlagZ : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        if(flag) ActivityRegistry.update()
    }


}
