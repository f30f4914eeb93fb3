/*
 * Holds a status code, a message and a payload that may be null.
 */
package com.elrino.core.data.model

data class BaseResponse<T>(
    val statusCode: Int,
    val message: String,
    val data: T? = null
)
