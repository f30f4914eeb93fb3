/*
 * Accepts a Boolean flag and ignores it, doing nothing.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

class IgnoreFlagA : Function1<Boolean, Unit> {
    override fun invoke(flag: Boolean) {}
}
