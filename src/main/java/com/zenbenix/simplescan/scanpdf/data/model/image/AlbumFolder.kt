/*
 * Holds an image folder's id, name, optional path and a size that defaults to 0, and makes it
 * Parcelable.
 */
package com.zenbenix.simplescan.scanpdf.data.model.image

import android.os.Parcel
import android.os.Parcelable

data class AlbumFolder(
    val id: String,
    val folderName: String,
    val filePath: String?,
    val size: Int = 0
) : Parcelable {
    /**
     * Reads in writeToParcel's order. id and folderName must be present or the !! throws, but
     * filePath may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(folderName)
        parcel.writeString(filePath)
        parcel.writeInt(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlbumFolder> {
        override fun createFromParcel(parcel: Parcel): AlbumFolder {
            return AlbumFolder(parcel)
        }

        override fun newArray(size: Int): Array<AlbumFolder?> {
            return arrayOfNulls(size)
        }
    }
}
