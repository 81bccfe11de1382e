/*
 * Pairs an interest id with a share flag as one serializable value.
 */
package com.example.signinapp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the descriptor's name in place of the class name.
 */
@Serializable
@SerialName("com.example.signinapp.data.DefaultDataRepository.shareMatrimonyProfile.ShareReq")
internal data class ShareReq(val interestId: String, val share: Boolean)
