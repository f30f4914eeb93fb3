/*
 * Describes an ad placement with a high-floor unit and an all-price unit, and builds a high-floor
 * native config from both. Equality and hash code use the two unit ids and the name, never the
 * enabled check. Parcelling writes the three strings plus the enabled value at write time; reading
 * rebuilds an instance whose check returns that stored value.
 */
package com.elrino.core.ads.data.model

import android.os.Parcel
import android.os.Parcelable
import com.ads.control.helper.adnative.NativeAdConfig
import com.ads.control.helper.adnative.highfloor.NativeAdHighFloorConfig

/**
 * An ad placement with a high-floor unit tried before the all-price unit; [adUnitId] is the
 * all-price unit. [enabled] is asked on every read of isEnableShowAd.
 */
class AdUnitIdHighFloor(
    val adUnitIdHighFloor: String,
    val adUnitIdAllPrice: String,
    override val adUnitName: String,
    private val enabled: () -> Boolean = { true },
) : AdUnitId() {
    override val adUnitId: String
        get() = adUnitIdAllPrice

    override val isEnableShowAd: Boolean
        get() = enabled()

    // Unlike the base version, passes both unit ids so the high-floor config has both to work
    // with.
    override fun toNativeAdConfig(canReloadAds: Boolean, layout: Int): NativeAdConfig =
        NativeAdHighFloorConfig(adUnitIdHighFloor, adUnitIdAllPrice, isEnableShowAd, canReloadAds, layout)

    override fun equals(other: Any?): Boolean =
        other is AdUnitIdHighFloor && other.adUnitIdHighFloor == adUnitIdHighFloor &&
            other.adUnitIdAllPrice == adUnitIdAllPrice && other.adUnitName == adUnitName

    // Mixes the same three fields as equals, so equal instances hash alike; for field hashes a, b
    // and c the result is (31a + b) * 31 + c.
    override fun hashCode(): Int =
        (31 * adUnitIdHighFloor.hashCode() + adUnitIdAllPrice.hashCode()) * 31 + adUnitName.hashCode()

    override fun toString(): String = "AdUnitIdHighFloor($adUnitName, $adUnitIdHighFloor, $adUnitIdAllPrice)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adUnitIdHighFloor)
        parcel.writeString(adUnitIdAllPrice)
        parcel.writeString(adUnitName)
        // The flag is frozen at write time as 1 or 0, so a parcelled copy stops following later
        // changes to the check.
        parcel.writeInt(if (isEnableShowAd) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdUnitIdHighFloor> = object : Parcelable.Creator<AdUnitIdHighFloor> {
            override fun createFromParcel(parcel: Parcel): AdUnitIdHighFloor {
                // Fields are read back in write order; !! would throw on a null string, which the
                // non-null fields never write.
                val high = parcel.readString()!!
                val allPrice = parcel.readString()!!
                val name = parcel.readString()!!
                // Any stored value other than 1 reads as disabled.
                val enabled = parcel.readInt() == 1
                return AdUnitIdHighFloor(high, allPrice, name) { enabled }
            }

            override fun newArray(size: Int): Array<AdUnitIdHighFloor?> = arrayOfNulls(size)
        }
    }
}
