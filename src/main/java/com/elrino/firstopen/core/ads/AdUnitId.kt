package com.elrino.firstopen.core.ads

import android.os.Parcel
import android.os.Parcelable

/**
 * Ad unit ids of the first-open flow. An [AdUnitId] is a single unit or a priority pair (tried
 * high first, then low); an [AdUnitId.Ordered] is a chain of one to three native units tried in
 * order.
 */
sealed interface AdUnitId {
    /** One to three units tried in order. */
    sealed interface Ordered

    /** One unit. */
    data class AdUnitIdSingle(val adUnit: String) : AdUnitId, Ordered {
        val adUnitId: String
            get() = adUnit
    }

    /** Two units, [adUnit1] first. */
    data class AdUnitIdDouble(val adUnit1: String, val adUnit2: String) : Ordered

    /** Three units in order. */
    data class AdUnitIdTriple(val adUnit1: String, val adUnit2: String, val adUnit3: String) : Ordered

    /** A high (priority) unit tried before the low (default) unit. */
    data class AdUnitIdPriority(val high: String, val low: String) : AdUnitId, Parcelable {
        val adUnitIdPriority: String
            get() = high
        val adUnitIdDefault: String
            get() = low

        /** The same unit twice is a single unit; otherwise the high unit comes first. */
        fun toOrdered(): Ordered =
            if (high.isEmpty() || high == low) AdUnitIdSingle(low) else AdUnitIdDouble(high, low)

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(high)
            parcel.writeString(low)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AdUnitIdPriority> = object : Parcelable.Creator<AdUnitIdPriority> {
                override fun createFromParcel(parcel: Parcel) =
                    AdUnitIdPriority(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<AdUnitIdPriority?> = arrayOfNulls(size)
            }
        }
    }
}
