package com.elrino.core.data.network.service

import com.elrino.core.data.model.BaseResponse
import com.elrino.core.data.model.palmistry.ServerTimestamp
import retrofit2.http.GET

/**
 * The server's clock, so that daily limits do not follow the device's clock.
 */
interface TimestampService {
    @GET("timestamp")
    suspend fun getTimeStamp(): BaseResponse<ServerTimestamp>
}
