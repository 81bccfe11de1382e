/*
 * Carries the sender, recipient and profile ids as one serializable interest payload.
 */
package com.example.signinapp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name stays fixed if this class is renamed or moved.
 */
@Serializable
@SerialName("com.example.signinapp.data.DefaultDataRepository.sendMatrimonyInterest.InterestReq")
data class InterestReq(
    val fromUserId: String,
    val toUserId: String,
    val profileId: String,
)
