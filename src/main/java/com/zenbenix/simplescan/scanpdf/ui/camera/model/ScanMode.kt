/*
 * Two scan modes made Parcelable by writing each constant's name as a string and restoring it by
 * name.
 */
package com.zenbenix.simplescan.scanpdf.ui.camera.model

import android.os.Parcel
import android.os.Parcelable

enum class ScanMode: Parcelable {
    DOCUMENTS,
    TO_TEXT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<ScanMode> {
        override fun createFromParcel(parcel: Parcel): ScanMode {
            // The !! throws on a null string and valueOf throws when no constant has that name.
            return ScanMode.valueOf(parcel.readString()!!)
        }
        override fun newArray(size: Int) = arrayOfNulls<ScanMode>(size)
    }
}
