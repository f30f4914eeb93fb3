package com.elrino.core.data.repo

import com.elrino.core.data.model.enhance.DownloadOption
import java.io.File

/**
 * Enhanced photos: keeps the result of an enhancement and saves a copy for the user.
 */
interface PhotoRepository {
    suspend fun savePhotoEnhance(file: File)

    /** The saved copy, or the failure. */
    suspend fun downloadPhoto(file: File, downloadOption: DownloadOption): Result<File>
}
