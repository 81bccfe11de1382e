/*
 * Holds one user's profile as an immutable, serializable record in which only id is required and
 * every other field has a default, so a profile can be built from partial data.
 */
package com.example.signinapp.data

import kotlinx.serialization.Serializable

/**
 * When decoding, kotlinx.serialization fills any missing key with its default: empty text, 0 for
 * age and avatarIndex, "Unverified" for isVerified, "User" for role and "Married" for
 * maritalStatus.
 */
@Serializable
data class UserProfile(
    val id: String,
    val email: String = "",
    val phone: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val gothram: String = "",
    val houseNumber: String = "",
    val street: String = "",
    val village: String = "",
    val mandal: String = "",
    val district: String = "",
    val state: String = "",
    val pinNumber: String = "",
    val name: String = "",
    val address: String = "",
    val age: Int = 0,
    val gender: String = "",
    val occupation: String = "",
    val education: String = "",
    val nativePlace: String = "",
    val subCaste: String = "",
    val familyDetails: String = "",
    val interests: String = "",
    val isVerified: String = "Unverified",
    val role: String = "User",
    val avatarIndex: Int = 0,
    val fatherName: String = "",
    val motherName: String = "",
    val profilePic: String = "",
    val motherParentsSurname: String = "",
    val dob: String = "",
    val aadhaar: String = "",
    val husbandName: String = "",
    val fatherSurname: String = "",
    val maritalStatus: String = "Married"
)
