/*
 * Declares Retrofit calls that return a Response, so the caller checks the HTTP status itself
 * instead of catching an exception on failure.
 */
package com.elrino.core.data.network.service

import com.elrino.core.data.model.BaseResponse
import com.elrino.core.data.model.palmistry.PalmistryResponse
import com.elrino.core.data.model.palmistry.PalmistryScanningRequest
import com.elrino.core.data.model.palmistry.PreSignedLink
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * The palm-reading server: a pre-signed upload link, the upload itself, then the reading.
 */
interface PalmistryApiService {
    @GET("palmistry/pre-signed-link")
    suspend fun getPreSignedLink(): Response<BaseResponse<PreSignedLink>>

    @PUT
    suspend fun putImageToServer(@Url url: String, @Body image: RequestBody): Response<Unit>

    /**
     * images carries the PreSignedLink paths of the uploaded files.
     */
    @POST("palmistry/scanning")
    suspend fun palmistryScanning(@Body request: PalmistryScanningRequest): Response<BaseResponse<PalmistryResponse>>
}
