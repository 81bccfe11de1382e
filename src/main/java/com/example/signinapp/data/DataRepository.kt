/*
 * Declares the contract for the app's data store: read-only StateFlow properties expose the
 * current user, members, funding causes, donations, expenditures, jobs, notifications, matrimony
 * profiles, interests and carousel images, while the functions change that data. Apart from
 * signIn's Boolean and register's profile, the functions return nothing, so callers see their
 * effect by collecting the flows.
 */
package com.example.signinapp.data

import kotlinx.coroutines.flow.StateFlow

interface DataRepository {
    /**
     * Null is a valid value here, so collectors must handle having no profile.
     */
    val currentUser: StateFlow<UserProfile?>
    val allUsers: StateFlow<List<UserProfile>>
    val fundingCauses: StateFlow<List<FundingCause>>
    val donations: StateFlow<List<Donation>>
    val expenditures: StateFlow<List<Expenditure>>
    val jobs: StateFlow<List<JobOpportunity>>
    /**
     * Notifications are bare strings with no id, matching addNotification's single message
     * parameter.
     */
    val notifications: StateFlow<List<String>>
    val matrimonyProfiles: StateFlow<List<MatrimonyProfile>>
    val carouselImages: StateFlow<List<String>>
    val matrimonyInterests: StateFlow<List<MatrimonyInterest>>

    /**
     * An image is identified only by its URL, both when adding and when removing.
     */
    fun addCarouselImage(url: String)
    fun removeCarouselImage(url: String)
    fun syncData()

    /**
     * One string carries either an email or a phone number, and the caller passes the admin flag.
     */
    fun signIn(emailOrPhone: String, isAdmin: Boolean): Boolean
    /**
     * Every field is a String, so named arguments guard against swapped values; occupation sits in
     * a different position here than in addCommunityMember.
     */
    fun register(
        firstName: String,
        lastName: String,
        phone: String,
        email: String,
        gothram: String,
        houseNumber: String,
        street: String,
        village: String,
        mandal: String,
        district: String,
        state: String,
        pinNumber: String,
        fatherName: String,
        motherName: String,
        profilePic: String,
        motherParentsSurname: String,
        dob: String,
        aadhaar: String,
        occupation: String,
        gender: String,
        husbandName: String,
        fatherSurname: String,
        maritalStatus: String
    ): UserProfile
    fun updateProfile(profile: UserProfile)
    fun verifyUser(userId: String, approve: Boolean)
    fun logout()
    fun requestInterestPhoneNumber(interestId: String)
    fun approveInterestPhoneNumber(interestId: String, approve: Boolean)
    fun shareMatrimonyProfile(interestId: String, share: Boolean)
    fun addNotification(message: String)

    /**
     * Kotlin makes implementations inherit these empty-string defaults and forbids them from
     * redeclaring their own.
     */
    fun updateFundingCause(
        causeId: String,
        upiId: String,
        qrCodeUri: String,
        bankName: String = "",
        accountNumber: String = "",
        bankIfsc: String = "",
        accountHolder: String = ""
    )
    /**
     * Only causeId, donorName and amount are required; paymentMode falls back to "UPI".
     */
    fun addDonation(
        donorName: String,
        amount: Double,
        causeId: String,
        paymentMode: String = "UPI",
        transactionRef: String = "",
        bankName: String = "",
        date: String = "",
        ifsc: String = ""
    )
    fun addExpenditure(
        causeId: String,
        description: String,
        amount: Double,
        date: String = "",
        paymentMode: String = "",
        checkNumber: String = "",
        transferId: String = "",
        receiptImage: String = "",
        ifsc: String = ""
    )

    fun addJobOpportunity(
        title: String,
        company: String,
        location: String,
        salary: String,
        qualification: String,
        description: String,
        contact: String,
        postedByUserId: String
    )
    fun deleteJobOpportunity(jobId: String)
    /**
     * One call covers both approving and rejecting, chosen by the flag.
     */
    fun verifyJobOpportunity(jobId: String, approve: Boolean)

    fun addCommunityMember(
        firstName: String,
        lastName: String,
        phone: String,
        email: String,
        gothram: String,
        houseNumber: String,
        street: String,
        village: String,
        mandal: String,
        district: String,
        state: String,
        pinNumber: String,
        occupation: String,
        fatherName: String,
        motherName: String,
        profilePic: String,
        motherParentsSurname: String,
        dob: String,
        aadhaar: String,
        gender: String,
        husbandName: String,
        fatherSurname: String,
        maritalStatus: String
    )

    fun registerMatrimonyProfile(profile: MatrimonyProfile)
    fun sendMatrimonyInterest(fromUserId: String, toUserId: String, profileId: String)
}
