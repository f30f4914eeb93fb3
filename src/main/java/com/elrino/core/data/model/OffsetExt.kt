package com.elrino.core.data.model

/**
 * Extension function to convert the custom domain model [Offset]
 * to Compose's native [androidx.compose.ui.geometry.Offset].
 *
 * ---
 * ### Example Usage:
 * ```kotlin
 * val domainOffset = Offset(x = 100f, y = 200f)
 * val composeOffset = domainOffset.toComposeOffset()
 * ```
 */
fun Offset.toComposeOffset() = androidx.compose.ui.geometry.Offset(x, y)

/**
 * Extension function to convert Compose's [androidx.compose.ui.geometry.Offset]
 * to the domain-specific [Offset] model.
 *
 * ---
 * ### Example Usage:
 * ```kotlin
 * val composeOffset = androidx.compose.ui.geometry.Offset(100f, 200f)
 * val domainOffset = composeOffset.toDomainOffset()
 * ```
 */
fun androidx.compose.ui.geometry.Offset.toDomainOffset() = Offset(x, y)
