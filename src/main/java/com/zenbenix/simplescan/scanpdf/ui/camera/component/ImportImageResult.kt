/*
 * Passes a list of LibraryImage through a Parcel, written as the item count followed by each
 * image's own parcel data. For example, three images become the int 3 and then three image
 * records. createFromParcel reads the count first and then that many images, so its read order
 * must match the write order in writeToParcel.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.component

import android.os.Parcel
import android.os.Parcelable
import com.zenbenix.simplescan.scanpdf.data.model.LibraryImage

data class ImportImageResult(val images: List<LibraryImage>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImportImageResult> {
            override fun createFromParcel(parcel: Parcel): ImportImageResult {
                // The count must come first because it tells the loop how many image records
                // follow.
                val size = parcel.readInt()
                val images = mutableListOf<LibraryImage>()
                repeat(size) {
                    images.add(LibraryImage.CREATOR.createFromParcel(parcel))
                }
                return ImportImageResult(images)
            }

            override fun newArray(size: Int): Array<ImportImageResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(images.size)
        images.forEach { it.writeToParcel(dest, flags) }
    }
}
