package com.zenbenix.simplescan.scanpdf.ui.edit.model

import android.os.Parcel
import android.os.Parcelable
import com.elrino.core.data.model.InternalImage

/**
 * Result of the camera opened to add pages: the captured images, in order. Parcelled as their
 * paths.
 */
data class AddPageResult(val images: List<InternalImage>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(images.map { it.value })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddPageResult> = object : Parcelable.Creator<AddPageResult> {
            override fun createFromParcel(parcel: Parcel): AddPageResult =
                AddPageResult(parcel.createStringArrayList().orEmpty().map { InternalImage(it) })

            override fun newArray(size: Int): Array<AddPageResult?> = arrayOfNulls(size)
        }
    }
}
