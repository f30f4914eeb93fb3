/*
 * ViewPager subclass that only forwards the two standard constructors; init has an empty body.
 */
package com.zenbenix.simplescan.scanpdf.views

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

class WrapContentViewpager: ViewPager {
    constructor(context: Context): super(context)

    constructor(context : Context,attrs:AttributeSet?):super(context,attrs)

    fun init() {

    }
}
