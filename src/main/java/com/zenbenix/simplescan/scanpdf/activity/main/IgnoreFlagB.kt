/*
 * Takes a Boolean flag and does nothing with it.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

class IgnoreFlagB : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {}
}
