/*
 * Holds one media item's paths, name, date, size and type, a replaceable thumbnail, and a
 * selection flag that MediaAdapter toggles.
 */
package com.talroza.egcamera

import android.graphics.Bitmap

class Media(
    val id: Long,
    val data: String,
    val image: String,
    val name: String,
    val date: String,
    val size: Long,
    val type: String,
    var thumb: Bitmap?
) {
    var isChecked:Boolean = false
}
