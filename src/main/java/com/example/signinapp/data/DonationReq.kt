/*
 * Carries one donation's details as a serializable record, with amount as a Double and every other
 * field as a String.
 */
package com.example.signinapp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name below, not the Kotlin class path, becomes this type's serial descriptor
 * name.
 */
@Serializable
@SerialName("com.example.signinapp.data.DefaultDataRepository.addDonation.DonationReq")
data class DonationReq(
    val donorName: String,
    val amount: Double,
    val causeId: String,
    val paymentMode: String,
    val transactionRef: String,
    val bankName: String,
    val date: String,
    val ifsc: String
)
