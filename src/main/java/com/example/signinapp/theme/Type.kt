/*
 * Material 3 default text styles, with nothing overridden.
 */
package com.example.signinapp.theme

import androidx.compose.material3.Typography

val Typography = Typography()
