/*
 * Exposes the shared throttle through the interface's companion and builds a clickable modifier
 * that sends each click through it. The composed factory remembers an interaction source, reads
 * the current indication, and remembers a wrapper per onClick instance that calls processEvent.
 * Because the throttle is one object, a click within 1000 ms of any other processEvent call is
 * dropped, even when that call came from a different element.
 */
@file:JvmName("MultipleEventsCutterKt")

package com.zenbenix.simplescan.scanpdf.utils

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role

/**
 * Returns the same object each time rather than a new instance, so all callers share one timer.
 */
fun MultipleEventsCutter.Companion.get(): MultipleEventsCutter = MultipleEventsCutterImpl

@SuppressLint("ModifierFactoryUnreferencedReceiver", "ModifierFactoryExtensionFunction")
fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        // Inspector data records the name clickable and the arguments, and it is collected only
        // when debug inspector info is enabled.
        name = "clickable"
        properties["enabled"] = enabled
        properties["onClickLabel"] = onClickLabel
        properties["role"] = role
        properties["onClick"] = onClick
    },
    factory = {
        val interactionSource = remember { MutableInteractionSource() }
        val indication = LocalIndication.current
        val onClickState: () -> Unit = remember(onClick) {
            { MultipleEventsCutter.get().processEvent { onClick() } }
        }
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = onClickState
        )
    }
)
