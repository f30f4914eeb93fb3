package com.elrino.core.ads.ui.native_.component

import android.view.View
import android.view.ViewStub
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
fun NativeAdElementDelegate(
    onBindDelegate: (View) -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    content: @Composable BoxScope.() -> Unit,
) {
    val context = LocalContext.current
    // The stub is kept across recompositions and recreated only if the context changes.
    val viewStub = remember(context) { ViewStub(context) }
    val delegateView: View = viewStub
    // Runs again whenever the stub or the callback instance changes.
    LaunchedEffect(delegateView, onBindDelegate) { onBindDelegate(delegateView) }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier.clickable {
            delegateView.performClick()
            onClick()
        },
        content = content
    )
}
