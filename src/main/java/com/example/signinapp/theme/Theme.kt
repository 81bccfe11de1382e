/*
 * Builds the Material 3 theme. SignInAppTheme picks either one of two fixed schemes built from the
 * palette or a system-derived dynamic scheme, then wraps the content in MaterialTheme with that
 * scheme and Typography. The fixed schemes share their background, surface, outline, error and
 * on-colors, and differ only in primary, secondary and tertiary.
 */
package com.example.signinapp.theme

import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

private val DarkColorScheme = darkColorScheme(
    primary = LoomGold,
    onPrimary = LoomIvory,

    secondary = LoomSaffron,
    onSecondary = LoomIvory,

    tertiary = LoomIvory,

    background = LoomIvory,
    onBackground = LoomIndigo,

    surface = LoomLinen,
    onSurface = LoomIndigo,

    outline = LoomBorder,
    error = LoomMaroon
)

private val LightColorScheme = lightColorScheme(
    primary = LoomSaffron,
    onPrimary = LoomIvory,

    secondary = LoomIndigo,
    onSecondary = LoomIvory,

    tertiary = LoomGold,

    background = LoomIvory,
    onBackground = LoomIndigo,

    surface = LoomLinen,
    onSurface = LoomIndigo,

    outline = LoomBorder,
    error = LoomMaroon
)

@Composable
fun SignInAppTheme(
    darkTheme: Boolean = false,
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // Dynamic color takes priority over darkTheme, but only when it is requested and the device
    // runs API 31 (S) or later. With both defaults false, LightColorScheme is used.
    val colorScheme: ColorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // The dynamic schemes are derived from the system colors reachable through the
            // context, so the context is read here inside the composition.
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
