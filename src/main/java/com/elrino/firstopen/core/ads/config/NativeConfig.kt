package com.elrino.firstopen.core.ads.config

import android.os.Parcel
import android.os.Parcelable
import com.elrino.firstopen.core.ads.AdUnitId

/**
 * One native ad slot of the first-open flow: its units, the layout for all networks
 * ([defaultLayoutId]) and for unified (Meta) ads ([layoutIdUnified], 0 for none), whether it
 * reloads, a name for logs, and whether it may load at all.
 */
open class NativeConfig(
    val adUnitIdPriority: AdUnitId.AdUnitIdPriority,
    val defaultLayoutId: Int,
    val layoutIdUnified: Int = 0,
    val isAutoReloadAd: Boolean = false,
    val name: String = "",
    val isEnableLoadAd: Boolean = true,
) : Parcelable {
    /** The layout the native ad is shown in. */
    val layoutId: Int
        get() = defaultLayoutId

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(adUnitIdPriority, flags)
        parcel.writeInt(defaultLayoutId)
        parcel.writeInt(layoutIdUnified)
        parcel.writeInt(if (isAutoReloadAd) 1 else 0)
        parcel.writeString(name)
        parcel.writeInt(if (isEnableLoadAd) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeConfig> = object : Parcelable.Creator<NativeConfig> {
            override fun createFromParcel(parcel: Parcel): NativeConfig = NativeConfig(
                adUnitIdPriority = parcel.readParcelable(AdUnitId.AdUnitIdPriority::class.java.classLoader)!!,
                defaultLayoutId = parcel.readInt(),
                layoutIdUnified = parcel.readInt(),
                isAutoReloadAd = parcel.readInt() == 1,
                name = parcel.readString().orEmpty(),
                isEnableLoadAd = parcel.readInt() == 1,
            )

            override fun newArray(size: Int): Array<NativeConfig?> = arrayOfNulls(size)
        }
    }
}
