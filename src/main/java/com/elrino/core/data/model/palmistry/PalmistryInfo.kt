package com.elrino.core.data.model.palmistry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A palm reading as the result screen shows it.
 */
@Parcelize
data class PalmistryInfo(val content: String) : Parcelable {
    companion object {
        fun convert(response: PalmistryResponse): PalmistryInfo = PalmistryInfo(response.content)
    }
}
