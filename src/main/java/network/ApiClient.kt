package network

import java.io.File

/** Api client of the legacy View screens: the data-collection service the crop screen uploads to. */
object ApiClient {

    /** The calls of the data-collection service. */
    interface RestApi {
        suspend fun uploadImages(files: List<File>): ApiResponse<Unit>
    }

    /** This build talks to no server: every upload answers with an error message. */
    fun getRestAPI(): RestApi = object : RestApi {
        override suspend fun uploadImages(files: List<File>): ApiResponse<Unit> =
            ApiResponse(message = "No data-collection service in this build")
    }
}
