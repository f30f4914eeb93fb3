/*
 * Makes a photo-library image passable through a Parcel: writeToParcel writes the uri string alone
 * and CREATOR reads that one string back, so the two must change together.
 */
package com.zenbenix.simplescan.scanpdf.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * An image of the device's photo library, held by its uri.
 */
data class LibraryImage(override val uri: String) : LocalImage, Parcelable {

    constructor(uri: Uri) : this(uri.toString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LibraryImage> = object : Parcelable.Creator<LibraryImage> {
            // A null string read back becomes an empty uri instead of a failure.
            override fun createFromParcel(parcel: Parcel): LibraryImage =
                LibraryImage(parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<LibraryImage?> = arrayOfNulls(size)
        }
    }
}
