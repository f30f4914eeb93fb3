package repository

import android.content.Context
import network.ApiClient
import java.io.File
import java.io.IOException

/** Sends the pictures of a scan to the data-collection service [api], once the user allowed it. */
class UploadRepository(private val api: ApiClient.RestApi, private val context: Context) {

    /** Uploads the [files] that exist; a refused upload throws an [IOException] with the service's message. */
    suspend fun uploadImages(files: List<File>) {
        val response = api.uploadImages(files.filter { it.exists() })
        if (!response.isSuccessful) throw IOException(response.message)
    }
}
