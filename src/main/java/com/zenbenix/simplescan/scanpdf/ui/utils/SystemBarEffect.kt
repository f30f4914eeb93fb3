/*
 * Applies status and navigation bar colors, visibility, icon appearance and swipe behavior to the
 * Android window from Compose. A screen inside a navigation graph writes the config it wants into
 * its back stack entry's saved state. The scaffold on the NavHostController reads that value for
 * the current entry, falls back to its own parameters when none is stored, and hands the result to
 * the shared internal effect. The internal effect pushes the config to the window after each
 * composition, and again when the window has focus while resumed. The scaffold also removes
 * navigation bar insets from the screen insets it provides while that bar is hidden.
 */
package com.zenbenix.simplescan.scanpdf.ui.utils

import android.view.ViewTreeObserver
import android.view.Window
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Stores the config rather than applying it: SystemBarsScaffold picks it up while this entry is
 * current. The light-icon defaults compare luminance with 0.5, so white (luminance 1) gives true
 * and the transparent default (black, luminance 0) gives false.
 */
@Composable
fun NavBackStackEntry.SystemBarsScreenConfig(
    navigationBarVisible: Boolean = true,
    statusBarVisible: Boolean = true,
    navigationBarColor: Color = Color.Transparent,
    statusBarColor: Color = Color.Transparent,
    lightNavigationBars: Boolean = navigationBarColor.luminance() > 0.5f,
    lightStatusBars: Boolean = statusBarColor.luminance() > 0.5f,
    systemBarsBehavior: Int = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
) {
    // The entry and every parameter are keys, so a change to any of them rewrites the stored
    // value.
    LaunchedEffect(
        this, statusBarVisible, navigationBarVisible, statusBarColor, navigationBarColor,
        lightStatusBars, lightNavigationBars, systemBarsBehavior
    ) {
        val config = systemBarsConfig(
            navigationBarColor, navigationBarVisible, statusBarColor, statusBarVisible,
            systemBarsBehavior, lightStatusBars, lightNavigationBars
        )
        // The colors are already ARGB ints here, converted by systemBarsConfig.
        savedStateHandle[KEY_SYSTEM_BARS_CONFIG] = config
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NavHostController.SystemBarsScaffold(
    navigationBarVisible: Boolean = true,
    statusBarVisible: Boolean = true,
    navigationBarColor: Color = Color.Transparent,
    statusBarColor: Color = Color.Transparent,
    lightNavigationBars: Boolean = navigationBarColor.luminance() > 0.5f,
    lightStatusBars: Boolean = statusBarColor.luminance() > 0.5f,
    systemBarsBehavior: Int = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
    content: @Composable () -> Unit
) {
    // Reading the entry as state recomposes the scaffold on each navigation, so the flow below is
    // looked up again for the new destination.
    val currentBackStackEntry = currentBackStackEntryAsState().value
    val fallbackConfig = systemBarsConfig(
        navigationBarColor = navigationBarColor,
        navigationBarVisible = navigationBarVisible,
        statusBarColor = statusBarColor,
        statusBarVisible = statusBarVisible,
        systemBarsBehavior = systemBarsBehavior,
        lightStatusBars = lightStatusBars,
        lightNavigationBars = lightNavigationBars
    )

    // The current destination may override the scaffold's config through its saved state
    val systemBarsConfigFlow = currentBackStackEntry?.savedStateHandle?.getStateFlow(
        KEY_SYSTEM_BARS_CONFIG,
        fallbackConfig
    ) ?: MutableStateFlow(fallbackConfig)
    // getStateFlow yields the value a screen stored, or the fallback if none was stored. With no
    // entry yet, a flow holding only the fallback is used. Collection runs only while the
    // lifecycle is at least STARTED.
    val config by systemBarsConfigFlow.collectAsStateWithLifecycle()

    InternalSystemBarsEffect(config)

    val innerInsets = LocalScreenWindowInsets.current
    val navigationBarsInsets = WindowInsets.navigationBarsIgnoringVisibility
    // Reading config inside derivedStateOf makes the provided insets follow changes to the
    // navigation bar's visibility.
    val customWindowInsets = remember {
        derivedStateOf {
            var insets = innerInsets
            // While the bar is visible, zero insets are excluded and nothing changes. While it is
            // hidden, the bar's full size is excluded, because navigationBarsIgnoringVisibility
            // reports it either way. For example, a 48px bottom inset from the bar drops to 0.
            insets = insets.exclude(
                if (config.navigationBarVisible) {
                    WindowInsets(0, 0, 0, 0)
                } else {
                    navigationBarsInsets
                }
            )
            insets
        }
    }

    // Content reads LocalScreenWindowInsets to get the adjusted insets.
    CompositionLocalProvider(
        LocalScreenWindowInsets provides customWindowInsets.value,
        content = content
    )
}

/**
 * Applies the config straight to the window, without passing through saved state or the scaffold.
 */
@Composable
fun SystemBarsEffect(
    navigationBarVisible: Boolean = true,
    statusBarVisible: Boolean = true,
    navigationBarColor: Color = Color.Transparent,
    statusBarColor: Color = Color.Transparent,
    lightNavigationBars: Boolean = navigationBarColor.luminance() > 0.5f,
    lightStatusBars: Boolean = statusBarColor.luminance() > 0.5f,
    systemBarsBehavior: Int = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
) {
    InternalSystemBarsEffect(
        systemBarsConfig(
            navigationBarColor, navigationBarVisible, statusBarColor, statusBarVisible,
            systemBarsBehavior, lightStatusBars, lightNavigationBars
        )
    )
}

/**
 * Converts Compose colors to ARGB ints, so Color.Transparent becomes 0.
 */
private fun systemBarsConfig(
    navigationBarColor: Color,
    navigationBarVisible: Boolean,
    statusBarColor: Color,
    statusBarVisible: Boolean,
    systemBarsBehavior: Int,
    lightStatusBars: Boolean,
    lightNavigationBars: Boolean
) = SystemBarsConfig(
    navigationBarColor.toArgb(), navigationBarVisible, statusBarColor.toArgb(), statusBarVisible,
    systemBarsBehavior, lightStatusBars, lightNavigationBars
)

/**
 * Rebuilds Compose colors from the stored ints.
 */
private val SystemBarsConfig.navigationBarColor: Color
    get() = Color(navigationBarColorInt)

private val SystemBarsConfig.statusBarColor: Color
    get() = Color(statusBarColorInt)

/**
 * Shared by the writer, SystemBarsScreenConfig, and the reader, SystemBarsScaffold.
 */
private const val KEY_SYSTEM_BARS_CONFIG = "SYSTEM_BARS_CONFIG"

@Composable
private fun InternalSystemBarsEffect(config: SystemBarsConfig) {
    val view = LocalView.current
    // The window may be null, and updateSystemBarsVisibility then does nothing.
    val window = findWindow()

    // Starts false, so the re-apply effect below waits for the first focus gain. The listener is
    // removed when the view changes or this composable leaves composition.
    val hasWindowFocus by produceState(initialValue = false, view) {
        val listener = ViewTreeObserver.OnWindowFocusChangeListener { value = it }
        view.viewTreeObserver.addOnWindowFocusChangeListener(listener)
        awaitDispose {
            view.viewTreeObserver.removeOnWindowFocusChangeListener(listener)
        }
    }

    val lifecycleState by rememberLifecycleState()

    // isInEditMode is true in layout previews, where the window calls are skipped.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the window follows the latest
        // config.
        SideEffect { updateSystemBarsVisibility(config, window) }
    }

    // Re-apply once the window is focused and resumed, since the system may reset the bars
    LaunchedEffect(lifecycleState, view, window, config, hasWindowFocus) {
        // Both guards return early, but the effect restarts whenever focus, lifecycle state, view,
        // window or config changes. The config is therefore applied on the next focus gain or
        // resume.
        if (!hasWindowFocus) return@LaunchedEffect
        if (lifecycleState != Lifecycle.State.RESUMED) return@LaunchedEffect
        updateSystemBarsVisibility(config, window)
    }
}

private fun updateSystemBarsVisibility(config: SystemBarsConfig, window: Window?) {
    Timber.v("updateSystemBarsVisibility: $config")
    window?.let {
        // The controller is obtained each call from the window's decor view.
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        window.statusBarColor = config.statusBarColorInt
        window.navigationBarColor = config.navigationBarColorInt

        // The default, BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, lets hidden bars reappear
        // temporarily on an edge swipe.
        controller.systemBarsBehavior = config.systemBarsBehavior
        controller.isAppearanceLightStatusBars = config.lightStatusBars
        controller.isAppearanceLightNavigationBars = config.lightNavigationBars

        val navigationBars = WindowInsetsCompat.Type.navigationBars()
        // Each bar type is shown or hidden on its own, so one can be hidden while the other stays
        // visible.
        if (config.navigationBarVisible) {
            controller.show(navigationBars)
        } else {
            controller.hide(navigationBars)
        }

        val statusBars = WindowInsetsCompat.Type.statusBars()
        if (config.statusBarVisible) {
            controller.show(statusBars)
        } else {
            controller.hide(statusBars)
        }
    }
}
