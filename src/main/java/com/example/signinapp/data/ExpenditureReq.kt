/*
 * Serializable request body for recording an expenditure, with its cause, amount, date, payment
 * details and receipt image.
 */
package com.example.signinapp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name replaces the qualified class name in the serial descriptor, so renaming
 * or moving the class leaves it unchanged.
 */
@Serializable
@SerialName("com.example.signinapp.data.DefaultDataRepository.addExpenditure.ExpenditureReq")
data class ExpenditureReq(
    val causeId: String,
    val description: String,
    val amount: Double,
    val date: String,
    val paymentMode: String,
    val checkNumber: String,
    val transferId: String,
    val receiptImage: String,
    val ifsc: String
)
