package com.zenbenix.simplescan.scanpdf.ui.edit.model

import android.os.Parcel
import android.os.Parcelable
import com.elrino.core.data.model.InternalImage

/**
 * Result of the camera opened to retake a page: the new picture. Parcelled as its path.
 */
data class RetakeResult(val image: InternalImage) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image.value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetakeResult> = object : Parcelable.Creator<RetakeResult> {
            override fun createFromParcel(parcel: Parcel): RetakeResult =
                RetakeResult(InternalImage(parcel.readString().orEmpty()))

            override fun newArray(size: Int): Array<RetakeResult?> = arrayOfNulls(size)
        }
    }
}
