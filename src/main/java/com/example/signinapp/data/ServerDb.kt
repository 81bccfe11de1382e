/*
 * Bundles all of the app's stored collections into one serializable record, so the whole data set
 * can be encoded or decoded in a single step.
 */
package com.example.signinapp.data

import kotlinx.serialization.Serializable

/**
 * Every list defaults to empty, so kotlinx.serialization decodes input that lacks any of these
 * keys into an empty list instead of failing.
 */
@Serializable
data class ServerDb(
    val users: List<UserProfile> = emptyList(),
    val matrimony: List<MatrimonyProfile> = emptyList(),
    val announcements: List<String> = emptyList(),
    val banners: List<String> = emptyList(),
    val fundingCauses: List<FundingCause> = emptyList(),
    val donations: List<Donation> = emptyList(),
    val expenditures: List<Expenditure> = emptyList(),
    val jobs: List<JobOpportunity> = emptyList(),
    val matrimonyInterests: List<MatrimonyInterest> = emptyList()
)
