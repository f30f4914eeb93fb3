/*
 * Describes one image by numeric id, content Uri, folder id and file path, and makes it
 * Parcelable. The file property builds a new File from filePath each time it is read.
 */
package com.zenbenix.simplescan.scanpdf.data.model.image

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class ImageModel(
    val id: Long,
    val contentUri: Uri,
    val folderId: String,
    val filePath: String
) : Parcelable {
    /**
     * Reads in writeToParcel's order: a long, the Uri, then two strings. The Uri is read with this
     * class's loader. Every field is required, so a missing value throws at its !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(ImageModel::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeParcelable(contentUri, flags)
        parcel.writeString(folderId)
        parcel.writeString(filePath)
    }

    val file get() = File(filePath)

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageModel> {
        override fun createFromParcel(parcel: Parcel): ImageModel {
            return ImageModel(parcel)
        }

        override fun newArray(size: Int): Array<ImageModel?> {
            return arrayOfNulls(size)
        }
    }
}
