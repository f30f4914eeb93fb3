package com.zenbenix.simplescan.scanpdf.data.provider

import android.os.Environment
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * The [IFileProvider] of the device's shared storage: every document file under the external
 * storage root, which needs the all-files access permission.
 */
@Single(binds = [IFileProvider::class])
class DeviceDocumentFileProvider(
    @Named("IO") ioDispatcher: CoroutineDispatcher,
) : FileProvideImpl(ioDispatcher) {
    override suspend fun queryAllFile(): List<File> =
        getFilesRecursively(Environment.getExternalStorageDirectory())
            .sortedByDescending { it.lastModified() }
}
