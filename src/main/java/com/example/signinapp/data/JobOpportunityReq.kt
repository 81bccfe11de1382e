/*
 * Serializable request body with a job posting's string fields and the posting user's id.
 */
package com.example.signinapp.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key.
 */
@Serializable
@SerialName("com.example.signinapp.data.DefaultDataRepository.addJobOpportunity.JobOpportunityReq")
internal data class JobOpportunityReq(
    val title: String,
    val company: String,
    val location: String,
    val salary: String,
    val qualification: String,
    val description: String,
    val contact: String,
    val postedByUserId: String
)
