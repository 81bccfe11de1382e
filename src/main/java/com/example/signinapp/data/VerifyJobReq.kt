/*
 * Serializable request payload carrying a job ID and whether to approve it.
 */
package com.example.signinapp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes the type identifier used in encoded output.
 */
@Serializable
@SerialName("com.example.signinapp.data.DefaultDataRepository.verifyJobOpportunity.VerifyJobReq")
data class VerifyJobReq(val jobId: String, val approve: Boolean)
