/*
 * Represents a document by its filesystem path and lists documents on disk. A document is a
 * directory, and its images are the .png files inside it. The model is Parcelable, but only path
 * is written to the parcel, so isIdCard comes back as false after unparceling.
 */
package com.zenbenix.simplescan.scanpdf.model

import android.os.Parcel
import android.os.Parcelable
import com.zenbenix.simplescan.scanpdf.views.documentdetail.DocumentDetailActivity
import java.io.File

data class DocumentModel(val path: String?) : Parcelable {
    var isIdCard: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns one model per subdirectory of dirPath. A null, missing or unlistable directory
     * yields an empty list.
     */
    fun getLstDocs(dirPath: String?): List<DocumentModel> {
        val lst = ArrayList<DocumentModel>()
        if (dirPath != null) {
            val srcFile = File(dirPath)
            if (srcFile.exists()) {
                val files = srcFile.listFiles()
                if (files != null) {
                    for (f in files) {
                        try {
                            if (f.exists() && f.isDirectory) {
                                lst.add(DocumentModel(f.absolutePath))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        return lst
    }

    /**
     * Collects the .png files directly inside dirPath and sums their byte lengths. The total goes
     * to fileSizeLiveData through postValue, which works from a background thread. Zero is posted
     * when nothing matches.
     */
    fun getLstPathImage(dirPath: String?): List<DocumentModel> {
        val lst = ArrayList<DocumentModel>()
        var path = dirPath
        var size = 0f
        if (path != null) {
            val srcFile = File(path)
            if (srcFile.exists()) {

                val files = srcFile.listFiles()
                if (files != null) {
                    for (f in files) {
                        try {
                            path = f.absolutePath
                            // The suffix check is case-sensitive, so a file ending in .PNG is
                            // skipped.
                            if (path.endsWith(".png")) {
                                lst.add(DocumentModel(f.absolutePath))
                                size += f.length()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        }
        DocumentDetailActivity.fileSizeLiveData.postValue(size)
        return lst
    }

    /**
     * The hash uses only path, matching the data-class equality on path. A null path hashes to 0.
     */
    override fun hashCode(): Int {
        return path?.hashCode() ?: 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentModel> {
        override fun createFromParcel(parcel: Parcel): DocumentModel {
            return DocumentModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<DocumentModel?> {
            return arrayOfNulls(size)
        }
    }
}
