/*
 * DsTheme wraps app content in a MaterialTheme and publishes screen insets through
 * LocalScreenWindowInsets. It picks a color scheme, builds insets from the safe-drawing area plus
 * the 16dp side margins, and provides them. It then renders content inside MaterialTheme with this
 * module's Typography.
 */
package com.zenbenix.simplescan.scanpdf.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.union
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import com.zenbenix.simplescan.scanpdf.utils.LocalScreenWindowInsets

/**
 * Default M3 dark scheme with no overrides. It is used only when dynamic color is off or
 * unavailable.
 */
@Deprecated("Figma doesn't use M3")
private val DarkColorScheme = darkColorScheme()

@Deprecated("Figma doesn't use M3")
private val LightColorScheme = lightColorScheme()

/**
 * [dynamicColor] 가 참이고 Android 12+ 이면 배경화면 기반 색상을 쓰고, 그렇지 않으면 기본 M3 색상을 씁니다.
 */
@Composable
fun DsTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
) {
    val androidM3TempForDs = when {
        // Dynamic schemes need Android 12 (API S). Below that, or when dynamicColor is false, the
        // choice falls through to the static schemes selected by darkTheme.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

	// union keeps the larger inset on each side. A 0dp left system inset still yields 16dp, while
	// a 24dp cutout inset wins over 16dp.
	val insetsWithDesignMargin =
		WindowInsets.safeDrawing.union(DsDesignSystemDefaults.figmaDesignInsets)
    CompositionLocalProvider(
	    LocalScreenWindowInsets provides insetsWithDesignMargin,
    ) {
	    MaterialTheme(
		    colorScheme = androidM3TempForDs,
		    typography = Typography,
		    content = content,
	    )
    }
}
