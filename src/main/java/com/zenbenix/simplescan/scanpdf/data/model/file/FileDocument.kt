/*
 * Describes a document file with its modification and creation times and an optional page value,
 * and makes it Parcelable so it can pass between Android components. Path, name, size, extension
 * and fileType are worked out from the File on every access.
 */
package com.zenbenix.simplescan.scanpdf.data.model.file

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class FileDocument(
    val file: File,
    val dateModified: Long,
    val dateCreated: Long,
    val page: Int?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes. A second int is read only when the flag is nonzero,
     * so page 5 arrives as 1 then 5.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as File,
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    val path: String get() = file.absolutePath

    fun toFile() = File(path)

    val name get() = file.name

    val size get() = file.length()

    val extension
        get() = try {
            // "/docs/scan.PDF" yields "PDF", keeping its case.
            path.substringAfterLast(".")
        } catch (e: Throwable) {
            fileType.name
        }
    val fileType get() = DocumentFileType.get(file)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(file)
        parcel.writeLong(dateModified)
        parcel.writeLong(dateCreated)
        // Presence flag followed by the value when page is set
        if (page == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(page)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FileDocument> {
        override fun createFromParcel(parcel: Parcel) = FileDocument(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FileDocument>(size)
    }
}
