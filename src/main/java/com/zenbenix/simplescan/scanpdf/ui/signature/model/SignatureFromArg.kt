/*
 * Describes where a page to be signed comes from: a project page, reached either from a detail
 * view or from an edit view, or a page inside a PDF file. Each concrete subclass writes its own
 * fields and owns a CREATOR that reads them back in the same order. The sealed parent writes no
 * type tag, so a reader must already know which subclass's CREATOR to use.
 */
package com.zenbenix.simplescan.scanpdf.ui.signature.model

import android.os.Parcel
import android.os.Parcelable

import com.elrino.core.data.model.PageId
import com.elrino.core.data.model.ProjectId

import java.io.File

sealed class SignatureFromArg : Parcelable {
    /**
     * Abstract holder whose open properties the two data classes override, giving both the same
     * fields while keeping them distinct types.
     */
    abstract class FromProject(
        open val projectId: ProjectId,
        open val pageId: PageId,
        open val projectName: String,
    ) : SignatureFromArg() {
        data class FromDetail(
            override val projectId: ProjectId,
            override val pageId: PageId,
            override val projectName: String,
        ) : FromProject(projectId, pageId, projectName) {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The ids are written by their own writeToParcel but read back as a single string
                // each, so the round trip holds only if each id writes exactly one string.
                projectId.writeToParcel(parcel, flags)
                pageId.writeToParcel(parcel, flags)
                parcel.writeString(projectName)
            }

            companion object CREATOR : Parcelable.Creator<FromDetail> {
                override fun createFromParcel(parcel: Parcel): FromDetail {
                    return FromDetail(
                        projectId = ProjectId(parcel.readString()!!),
                        pageId = PageId(parcel.readString()!!),
                        projectName = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<FromDetail?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Same fields and parcel layout as FromDetail. Only the class identity tells the two
         * project origins apart.
         */
        data class FromEdit(
            override val projectId: ProjectId,
            override val pageId: PageId,
            override val projectName: String,
        ) : FromProject(projectId, pageId, projectName){
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                projectId.writeToParcel(parcel, flags)
                pageId.writeToParcel(parcel, flags)
                parcel.writeString(projectName)
            }

            companion object CREATOR : Parcelable.Creator<FromEdit> {
                override fun createFromParcel(parcel: Parcel): FromEdit {
                    return FromEdit(
                        projectId = ProjectId(parcel.readString()!!),
                        pageId = PageId(parcel.readString()!!),
                        projectName = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<FromEdit?> {
                    return arrayOfNulls(size)
                }
            }

        }
    }

    /**
     * The file travels through Java serialization. pageNumber is passed through unchecked, so any
     * int value, including a negative one, survives the round trip.
     */
    data class FromPdfFile(val pdfFile: File, val pageNumber: Int) : SignatureFromArg() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(pdfFile)
            parcel.writeInt(pageNumber)
        }

        companion object CREATOR : Parcelable.Creator<FromPdfFile> {
            override fun createFromParcel(parcel: Parcel): FromPdfFile {
                // The cast fails if the serializable slot holds a null or a non-File value.
                return FromPdfFile(parcel.readSerializable() as File, parcel.readInt())
            }

            override fun newArray(size: Int): Array<FromPdfFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
