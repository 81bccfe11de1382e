/*
 * Holds one matrimony profile as an immutable serializable record of personal, family, occupation
 * and partner-requirement details, with a string visibility setting per section and a verification
 * status.
 */
package com.example.signinapp.data

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer, and when decoding, any property with a default
 * (photos, the req fields, the visibility fields) may be missing and takes that default, while a
 * missing property without a default makes decoding fail.
 */
@Serializable
data class MatrimonyProfile(
    val id: String,
    val name: String,
    val gender: String,
    val relation: String,
    val fatherName: String,
    val motherName: String,
    val fatherSurname: String,
    val motherSurname: String,
    val fatherGothram: String,
    val motherGothram: String,
    val dob: String,
    val fatherOccupation: String,
    val motherOccupation: String,
    val selfOccupation: String,
    val annualIncome: String,
    val siblingsMaleCount: Int,
    val siblingsFemaleCount: Int,
    val siblingsMaritalStatus: String,
    val createdByUserId: String,
    val avatarIndex: Int = 0,
    val photos: List<String> = emptyList(),
    val personalInterests: String = "",
    val reqLocation: String = "",
    val reqEducation: String = "",
    val reqHeight: String = "",
    val reqAnnualIncome: String = "",
    val reqComplexion: String = "",
    val reqDefineMatch: String = "",
    val dobVisibility: String = "Public",
    val occupationVisibility: String = "Public",
    val incomeVisibility: String = "Public",
    val parentsVisibility: String = "Public",
    val gothramVisibility: String = "Public",
    val siblingsVisibility: String = "Public",
    val interestsVisibility: String = "Public",
    val isVerified: String = "Pending"

)
