/*
 * A serializable NavKey with no arguments, so one shared instance stands for its destination.
 */
package com.example.signinapp

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
data object Main : NavKey
