package com.example.signinapp.data

import kotlinx.serialization.Serializable

/**
 * Missing flags decode as false and a missing timestamp as an empty string.
 */
@Serializable
data class MatrimonyInterest(
    val id: String,
    val fromUserId: String, // The user who expressed interest
    val toUserId: String,   // The user the interest is addressed to
    val profileId: String,
    val phoneRequested: Boolean = false,
    val phoneApproved: Boolean = false,
    val profileShared: Boolean = false,
    val timestamp: String = ""
)
