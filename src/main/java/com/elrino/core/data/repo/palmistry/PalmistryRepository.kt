package com.elrino.core.data.repo.palmistry

import com.elrino.core.data.model.palmistry.PalmistryCounter
import com.elrino.core.data.model.palmistry.PalmistryResponse
import com.elrino.core.data.model.palmistry.RequestPalmistryType
import java.io.File
import kotlinx.coroutines.flow.StateFlow

/**
 * Palm readings from the server, limited to a daily allowance.
 */
interface PalmistryRepository {
    /** Cancels the reading in progress, if any. */
    fun cancelPalmistry()

    /** Readings made today against the allowance; null until first read. */
    fun getCountGenerateInDay(): StateFlow<PalmistryCounter?>

    /** The server's time in epoch milliseconds. */
    suspend fun getTimeStampFromServer(): Result<Long>

    /** Uploads the palm photo and asks for a reading of the given type. */
    suspend fun palmistryScanning(
        imageSource: File,
        requestPalmistryType: RequestPalmistryType,
    ): Result<PalmistryResponse>

    /** Resets the allowance when a new day has begun. */
    fun syncCounter()
}
