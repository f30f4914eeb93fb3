/*
 * Holds one image's metadata together with its content Uri and File, and implements Parcelable so
 * it can be written to and rebuilt from a Parcel. writeToParcel flattens the fields in a fixed
 * order, and the private constructor, reached through Creator and CREATOR, reads them back in that
 * same order, so changing any field means changing both.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class ImageModel(
    val id:Long,
    val displayName:String?,
    val dateAdded:Long?,
    val contentUri: Uri,
    val dateModified:Long?,
    val description:String?,
    val size:Int?,
    val width:Int?,
    val height:Int?,
    val file:File
):Parcelable
{
    // Each nullable number is preceded by an int flag where 0 means null, so the flag decides
    // whether a value follows.
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt()== 0) null else parcel.readLong(),
        parcel.readParcelable(ImageModel::class.java.classLoader)!!,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readSerializable() as File
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(displayName)
        // Example: a null dateAdded writes only 0, while 42 writes 1 and then 42 as a long.
        if (dateAdded == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(dateAdded)
        }
        // On read, the Uri is asserted non-null with !!, so a null read there throws.
        parcel.writeParcelable(contentUri, flags)
        if (dateModified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(dateModified)
        }
        parcel.writeString(description)
        if (size == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(size)
        }
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        // The File goes through Java serialization and is cast back on read.
        parcel.writeSerializable(file)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImageModel> {
        override fun createFromParcel(parcel: Parcel): ImageModel {
            return ImageModel(parcel)
        }

        override fun newArray(size: Int): Array<ImageModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        // @JvmField exposes CREATOR as a static field, which Android looks up to unparcel the
        // class.
        @JvmField
        val CREATOR: Parcelable.Creator<ImageModel> = Creator()
    }
}
