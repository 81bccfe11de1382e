/*
 * Serializable request payload carrying a user ID and whether to approve that user.
 */
package com.example.signinapp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes the type identifier used in encoded output.
 */
@Serializable
@SerialName("com.example.signinapp.data.DefaultDataRepository.verifyUser.VerifyReq")
data class VerifyReq(val userId: String, val approve: Boolean)
