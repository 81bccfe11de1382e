/*
 * Defines one expense record linked to a cause through causeId, with optional payment details that
 * default to empty strings.
 */
package com.example.signinapp.data

import kotlinx.serialization.Serializable

/**
 * Because these fields have defaults, kotlinx.serialization can decode input that lacks them.
 */
@Serializable
data class Expenditure(
    val id: String,
    val causeId: String,
    val description: String,
    val amount: Double,
    val timestamp: String,
    val date: String = "",
    val paymentMode: String = "",
    val checkNumber: String = "",
    val transferId: String = "",
    val receiptImage: String = "",
    val ifsc: String = ""
)
