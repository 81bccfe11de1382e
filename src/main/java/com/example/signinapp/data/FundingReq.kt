/*
 * Bundles an id with UPI, QR code and bank account fields into one serializable value.
 */
package com.example.signinapp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the descriptor's name in place of the Kotlin class name.
 */
@Serializable
@SerialName("com.example.signinapp.data.DefaultDataRepository.updateFundingCause.FundingReq")
internal data class FundingReq(
    val id: String, val upiId: String, val qrCodeUri: String,
    val bankName: String, val accountNumber: String, val bankIfsc: String, val accountHolder: String
)
