/*
 * Defines a serializable record of one donation made toward a cause.
 */
package com.example.signinapp.data

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from serialized input, and decoding then fills in UPI or
 * empty strings.
 */
@Serializable
data class Donation(
    val id: String,
    val donorName: String,
    val amount: Double,
    val causeId: String,
    val timestamp: String,
    val paymentMode: String = "UPI",
    val transactionRef: String = "",
    val bankName: String = "",
    val date: String = "",
    val ifsc: String = ""
)
