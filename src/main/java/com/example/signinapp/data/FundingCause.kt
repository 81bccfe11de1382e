/*
 * Holds one funding cause's UPI ID plus optional QR and bank details as serializable data.
 */
package com.example.signinapp.data

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be missing from decoded input and then become empty strings.
 */
@Serializable
data class FundingCause(
    val id: String,
    val name: String,
    val upiId: String,
    val qrCodeUri: String = "",
    val bankName: String = "",
    val accountNumber: String = "",
    val bankIfsc: String = "",
    val accountHolder: String = ""
)
