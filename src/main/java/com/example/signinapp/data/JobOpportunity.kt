/*
 * Holds one job listing as a serializable record of strings.
 */
package com.example.signinapp.data

import kotlinx.serialization.Serializable

/**
 * Decoding needs only id, title and company; any other missing field takes its default, so status
 * becomes Pending.
 */
@Serializable
data class JobOpportunity(
    val id: String,
    val title: String,
    val company: String,
    val location: String = "",
    val qualification: String = "",
    val salary: String = "",
    val description: String = "",
    val contact: String = "",
    val status: String = "Pending",
    val postedAt: String = ""
)
