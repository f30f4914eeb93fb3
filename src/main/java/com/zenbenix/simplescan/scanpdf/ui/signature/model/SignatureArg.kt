/*
 * Carries the signature screen's input (an optional ink color, a path string and where the request
 * came from) through a Parcel. writeToParcel writes a color-presence flag, the color's enum name
 * if present, the path, then the From name. createFromParcel reads the same slots back in exactly
 * that order, so any change to one side must be made on the other.
 */
package com.zenbenix.simplescan.scanpdf.ui.signature.model

import android.os.Parcel
import android.os.Parcelable

data class SignatureArg(
    val color: ColorSignatureType? = null,
    val path: String,
    val from: From

) : Parcelable {

    /**
     * Zero because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 means no color name follows. Flag 1 means a name string follows, which valueOf
        // must match to an existing constant.
        if (color == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(color.name)
        }
        dest.writeString(path)
        // From writes only its own name, so it takes the single string slot right after the path.
        from.writeToParcel(dest, flags)
    }

    enum class From : Parcelable {
        SIGN, SCAN, IMPORT;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<From> {
            override fun createFromParcel(parcel: Parcel): From {
                // valueOf throws on an unknown name, and the null check throws if the slot holds
                // no string.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<From?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SignatureArg> {
        override fun createFromParcel(parcel: Parcel): SignatureArg {
            return SignatureArg(
                color = if (parcel.readInt() == 0) {
                    null
                } else {
                    ColorSignatureType.valueOf(parcel.readString()!!)
                },
                path = parcel.readString()!!,
                from = From.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SignatureArg?> {
            return arrayOfNulls(size)
        }
    }
}
