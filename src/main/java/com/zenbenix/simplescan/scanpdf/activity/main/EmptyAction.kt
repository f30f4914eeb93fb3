/*
 * Implements a no-argument action that does nothing when invoked.
 */
package com.zenbenix.simplescan.scanpdf.activity.main

class EmptyAction : Function0<Unit> {

    override fun invoke() {}

}
