/*
 * Calls ActivityRegistry.update() when the given flag is true, and otherwise does nothing.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import w3.ActivityRegistry

class ShowAdIfFlagAlt : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        if(flag) (ActivityRegistry.update())
    }
}
