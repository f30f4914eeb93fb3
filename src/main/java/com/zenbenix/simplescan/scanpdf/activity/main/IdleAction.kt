/*
 * Implements a no-argument action whose invoke does nothing.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

class IdleAction : Function0<Unit> {
    override fun invoke() {}
}
