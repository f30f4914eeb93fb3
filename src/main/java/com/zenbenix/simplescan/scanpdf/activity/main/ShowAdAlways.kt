/*
 * Calls ActivityRegistry.update() on every invoke and ignores the Boolean flag it receives.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

import w3.ActivityRegistry

class ShowAdAlways : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {
        ActivityRegistry.update()
    }


}
