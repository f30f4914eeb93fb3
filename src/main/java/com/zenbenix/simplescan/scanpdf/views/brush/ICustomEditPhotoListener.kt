/*
 * Touch-phase callbacks: first finger down and up, extra pointers down and up.
 */
package com.zenbenix.simplescan.scanpdf.views.brush

interface ICustomEditPhotoListener {
    fun onTouchDown()

    fun onTouchUp()

    fun onTouchPointerDown()

    fun onTouchPointerUp()
}
