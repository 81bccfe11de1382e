/*
 * Serializable request body pairing an interest id with an approve flag.
 */
package com.example.signinapp.data

import kotlinx.serialization.Serializable

@Serializable data class ApproveReq(val interestId: String, val approve: Boolean)
