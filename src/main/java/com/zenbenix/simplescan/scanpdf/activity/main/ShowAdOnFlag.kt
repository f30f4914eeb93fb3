/*
 * Runs ActivityRegistry.update() when the flag is true, and ignores a false flag.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import w3.ActivityRegistry

class ShowAdOnFlag : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        if(flag) ActivityRegistry.update()
    }


}
