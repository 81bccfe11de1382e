/*
 * Defines the app's palette as top-level Compose colors. The later groups are aliases that reuse
 * the base values, so changing a base value also changes every alias assigned from it.
 */
package com.example.signinapp.theme

import androidx.compose.ui.graphics.Color

val LoomIvory = Color(0xFF0B0816)
val LoomLinen = Color(0xFF151026)
val LoomIndigo = Color(0xFFF9F7FF)
val LoomSaffron = Color(0xFFE67E22)
val LoomGold = Color(0xFFDFBA5B)
val LoomGreen = Color(0xFF00C896)
val LoomMaroon = Color(0xFFE74C3C)
val LoomBorder = Color(0xFF3B3161)
val LoomTextMuted = Color(0xFFC7C1EA)

/**
 * Every alias here except InputDark points at a base color above, so NeonBlue and TextWhite are
 * the same value.
 */
val SpaceDark = LoomIvory
val CardDark = LoomLinen
val InputDark = Color(0xFF0A0714)
val NeonIndigo = LoomSaffron
val NeonBlue = LoomIndigo
val TextWhite = LoomIndigo
val TextMuted = LoomTextMuted
val ErrorRed = LoomMaroon
val BorderDark = LoomBorder

/**
 * PurpleGrey40 and PurpleGrey80 both resolve to LoomIndigo, and Purple40 and Purple80 both resolve
 * to LoomSaffron.
 */
val Pink40 = LoomTextMuted
val PurpleGrey40 = LoomIndigo
val Purple40 = LoomSaffron
val Pink80 = LoomGold
val PurpleGrey80 = LoomIndigo
val Purple80 = LoomSaffron
