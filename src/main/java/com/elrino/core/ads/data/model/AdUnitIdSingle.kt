/*
 * Describes an ad placement with a single unit id, compared and hashed by id and name only.
 * Parcelling writes those two strings plus a snapshot of the enabled flag, and reading rebuilds an
 * instance whose check returns that snapshot.
 */
package com.elrino.core.ads.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An ad placement served by one ad unit. [enabled] is asked on every read of isEnableShowAd; a
 * parcelled copy keeps the value it had when written.
 */
class AdUnitIdSingle(
    override val adUnitId: String,
    override val adUnitName: String,
    private val enabled: () -> Boolean = { true },
) : AdUnitId() {
    override val isEnableShowAd: Boolean
        get() = enabled()

    override fun equals(other: Any?): Boolean =
        other is AdUnitIdSingle && other.adUnitId == adUnitId && other.adUnitName == adUnitName

    // Uses the same two fields as equals, so equal instances share a hash whatever their enabled
    // checks return.
    override fun hashCode(): Int = 31 * adUnitId.hashCode() + adUnitName.hashCode()

    override fun toString(): String = "AdUnitIdSingle($adUnitName, $adUnitId)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adUnitId)
        parcel.writeString(adUnitName)
        // Written as 1 or 0 after the two strings; createFromParcel reads in the same order.
        parcel.writeInt(if (isEnableShowAd) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdUnitIdSingle> = object : Parcelable.Creator<AdUnitIdSingle> {
            override fun createFromParcel(parcel: Parcel): AdUnitIdSingle {
                val adUnitId = parcel.readString()!!
                val adUnitName = parcel.readString()!!
                // Any value other than 1 reads as disabled.
                val enabled = parcel.readInt() == 1
                return AdUnitIdSingle(adUnitId, adUnitName) { enabled }
            }

            override fun newArray(size: Int): Array<AdUnitIdSingle?> = arrayOfNulls(size)
        }
    }
}
