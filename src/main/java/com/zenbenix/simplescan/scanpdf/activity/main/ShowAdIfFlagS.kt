/*
 * Runs ActivityRegistry.update() only if the flag passed in is true.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import w3.ActivityRegistry

class ShowAdIfFlagS : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        if(flag) {
            ActivityRegistry.update()
        }
    }


}
