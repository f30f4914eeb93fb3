/*
 * Groups sealed wrappers that each hold one typed value: Boolean, String, Long or Double.
 */
package com.core.remoteconfig.params

sealed class RemoteParam {
    sealed class BoolValue(val value: Boolean)
    sealed class StringValue(val value: String)
    sealed class LongValue(val value: Long)
    sealed class DoubleValue(val value: Double)
}
