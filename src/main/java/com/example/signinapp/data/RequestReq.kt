/*
 * Wraps a single interest id as a serializable request payload, under a fixed serial name.
 */
package com.example.signinapp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.signinapp.data.DefaultDataRepository.requestInterestPhoneNumber.RequestReq")
data class RequestReq(
    val interestId: String,
)
