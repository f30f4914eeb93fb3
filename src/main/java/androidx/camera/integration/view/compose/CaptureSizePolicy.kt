/*
 * Models how large a capture should be as a sealed, parcelable choice. The two stateless options
 * are objects parcelled by Parcelize. Size and Ratio carry Int fields, which they write to and
 * read from the parcel by hand.
 */
package androidx.camera.integration.view.compose

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface CaptureSizePolicy : Parcelable {

    @Parcelize
    data object FullSensorOutput : CaptureSizePolicy

    @Parcelize
    data object ViewFinderSize : CaptureSizePolicy

    data class Size(val widthPx: Int, val heightPx: Int) : CaptureSizePolicy {
        /**
         * The companion is named CREATOR, so the platform finds it as the static field that
         * rebuilds a Size from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<Size> {
            override fun createFromParcel(parcel: Parcel): Size {
                // Reads width and then height, in the same order writeToParcel writes them;
                // reversing either side would swap the dimensions.
                return CaptureSizePolicy.Size(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Size?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(widthPx)
            parcel.writeInt(heightPx)
        }
    }

    data class Ratio(val ratio: Int) : CaptureSizePolicy {
        companion object CREATOR : Parcelable.Creator<Ratio> {
            override fun createFromParcel(parcel: Parcel): Ratio {
                // Reads back exactly the one Int that writeToParcel writes.
                return CaptureSizePolicy.Ratio(parcel.readInt())
            }

            override fun newArray(size: Int): Array<Ratio?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(ratio)
        }
    }

}
