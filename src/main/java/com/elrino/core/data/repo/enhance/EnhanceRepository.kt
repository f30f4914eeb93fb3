package com.elrino.core.data.repo.enhance

import com.elrino.core.data.model.enhance.EnhanceCounter
import com.elrino.core.data.network.data.model.ImageEnhanceRequest
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * Photo enhancement on the server, with a daily allowance.
 */
interface EnhanceRepository {
    val countGenerateInDay: Flow<EnhanceCounter>

    fun syncCounter()

    fun cancelEnhance()

    /** The enhanced image file, or the failure (a cancelled run fails with a CancellationException). */
    suspend fun enhanceImage(request: ImageEnhanceRequest): Result<File>
}
