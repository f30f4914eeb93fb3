/*
 * Function object that returns its Int argument unchanged, with no side effects.
 */
package com.zenbenix.simplescan.scanpdf.ui.edit

internal object EditScreenIntIdentityA : (Int) -> Int {
    override fun invoke(i: Int): Int = i
}
