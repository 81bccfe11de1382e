/*
 * Each DataRepository call here either changes local state at once or turns its arguments into a
 * request object, encodes it as JSON and queues it on the worker, then returns without waiting.
 * Apart from signIn, register and logout, no method here writes the backing flows; they change
 * when a queued task handles the reply, and that task is handed this repository. Construction
 * queues a sync, so until that reply lands every list is empty and currentUser is null.
 */
package com.example.signinapp.data

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Keeps the community server's data in StateFlows. Every call returns at once; its request runs on
 * one background worker, in call order, and PostToServerTask applies the server's reply.
 */
class DefaultDataRepository : DataRepository {
    val json = Json

    /** The server's base address: the system property signinapp.server, else the community server. */
    val server: String
        get() = System.getProperty("signinapp.server", "http://10.219.151.91:3000")

    /**
     * These are public and mutable so that the tasks handed this repository can write them. The
     * read-only overrides below are these same flow objects, so a write here reaches every
     * collector of the interface's flows.
     */
    val _currentUser = MutableStateFlow<UserProfile?>(null)
    val _allUsers = MutableStateFlow<List<UserProfile>>(emptyList())
    val _fundingCauses = MutableStateFlow<List<FundingCause>>(emptyList())
    val _donations = MutableStateFlow<List<Donation>>(emptyList())
    val _expenditures = MutableStateFlow<List<Expenditure>>(emptyList())
    val _jobs = MutableStateFlow<List<JobOpportunity>>(emptyList())
    val _notifications = MutableStateFlow<List<String>>(emptyList())
    val _matrimonyProfiles = MutableStateFlow<List<MatrimonyProfile>>(emptyList())
    val _carouselImages = MutableStateFlow<List<String>>(emptyList())
    val _matrimonyInterests = MutableStateFlow<List<MatrimonyInterest>>(emptyList())

    override val currentUser: StateFlow<UserProfile?> = _currentUser
    override val allUsers: StateFlow<List<UserProfile>> = _allUsers
    override val fundingCauses: StateFlow<List<FundingCause>> = _fundingCauses
    override val donations: StateFlow<List<Donation>> = _donations
    override val expenditures: StateFlow<List<Expenditure>> = _expenditures
    override val jobs: StateFlow<List<JobOpportunity>> = _jobs
    override val notifications: StateFlow<List<String>> = _notifications
    override val matrimonyProfiles: StateFlow<List<MatrimonyProfile>> = _matrimonyProfiles
    override val carouselImages: StateFlow<List<String>> = _carouselImages
    override val matrimonyInterests: StateFlow<List<MatrimonyInterest>> = _matrimonyInterests

    /**
     * limitedParallelism(1) lets at most one launched task run at a time, so no two requests from
     * this repository overlap.
     */
    private val worker = CoroutineScope(Dispatchers.IO.limitedParallelism(1))

    /**
     * signIn only searches allUsers, so it returns false until this first sync's reply has filled
     * that list.
     */
    init {
        syncData()
    }

    /**
     * launch returns at once, so the caller gets Unit and learns nothing of the outcome. With the
     * server down, the tests expect the flows to stay as they were.
     */
    private fun post(endpoint: String, body: String) {
        worker.launch { PostToServerTask(endpoint, this@DefaultDataRepository, body).execute() }
    }

    /**
     * The reified T selects the serializer for the argument's type as known at the call site, so
     * each request class must be serializable.
     */
    private inline fun <reified T> postJson(endpoint: String, body: T) =
        post(endpoint, json.encodeToString(body))

    override fun syncData() = post("sync", "{}")

    override fun addCarouselImage(url: String) = postJson("addCarouselImage", BannerReq(url))

    override fun removeCarouselImage(url: String) = postJson("removeCarouselImage", BannerReq(url))

    /**
     * This matches on identity alone against the cached allUsers and sends no request. The first
     * user whose email, phone or name equals the input wins, so "9876543210", the demo user's
     * email and "Demo Weaver" all select the same user. An empty input matches the first cached
     * user who has any of those fields empty. On false, currentUser is left unchanged.
     */
    override fun signIn(emailOrPhone: String, isAdmin: Boolean): Boolean {
        val user = _allUsers.value.find {
            it.email == emailOrPhone || it.phone == emailOrPhone || it.name == emailOrPhone
        } ?: return false
        // An admin sign-in passes only on the exact role string "Admin"; a match with any other
        // role returns false and sets nothing.
        if (isAdmin && user.role != "Admin") return false
        _currentUser.value = user
        return true
    }

    override fun register(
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
    ): UserProfile {
        // The id is a random UUID. The name joins first and last name with a space and trims, so
        // "A" and "B" give "A B", while "Asha" and "" give "Asha".
        val user = UserProfile(
            id = UUID.randomUUID().toString(), email = email, phone = phone,
            firstName = firstName, lastName = lastName, name = "$firstName $lastName".trim(),
            gothram = gothram, houseNumber = houseNumber, street = street, village = village,
            mandal = mandal, district = district, state = state, pinNumber = pinNumber,
            gender = gender, occupation = occupation, fatherName = fatherName,
            motherName = motherName, profilePic = profilePic,
            motherParentsSurname = motherParentsSurname, dob = dob, aadhaar = aadhaar,
            husbandName = husbandName, fatherSurname = fatherSurname, maritalStatus = maritalStatus
        )
        // This is set before the request is queued, so the caller sees the new user at once and
        // keeps it even if the server never answers.
        _currentUser.value = user
        postJson("register", user)
        return user
    }

    /**
     * This does not touch currentUser itself; the tests see the new occupation there only after
     * the reply has been applied.
     */
    override fun updateProfile(profile: UserProfile) = postJson("updateProfile", profile)

    override fun verifyUser(userId: String, approve: Boolean) =
        postJson("verifyUser", VerifyReq(userId, approve))

    /**
     * This is local only: no request is sent and the cached lists stay, so a later signIn works
     * without another sync.
     */
    override fun logout() {
        _currentUser.value = null
    }

    override fun requestInterestPhoneNumber(interestId: String) =
        postJson("requestInterestPhoneNumber", RequestReq(interestId))

    override fun approveInterestPhoneNumber(interestId: String, approve: Boolean) =
        postJson("approveInterestPhoneNumber", ApproveReq(interestId, approve))

    override fun shareMatrimonyProfile(interestId: String, share: Boolean) =
        postJson("shareMatrimonyProfile", ShareReq(interestId, share))

    override fun addNotification(message: String) =
        postJson("addNotification", AnnounceReq(message))

    /**
     * The arguments pass to FundingReq by position, so their order here must match that class's
     * constructor.
     */
    override fun updateFundingCause(
        causeId: String,
        upiId: String,
        qrCodeUri: String,
        bankName: String,
        accountNumber: String,
        bankIfsc: String,
        accountHolder: String
    ) = postJson(
        "updateFundingCause",
        FundingReq(causeId, upiId, qrCodeUri, bankName, accountNumber, bankIfsc, accountHolder)
    )

    /**
     * No id or timestamp is sent; the tests expect both to arrive filled in by the server's reply.
     */
    override fun addDonation(
        donorName: String,
        amount: Double,
        causeId: String,
        paymentMode: String,
        transactionRef: String,
        bankName: String,
        date: String,
        ifsc: String
    ) = postJson(
        "addDonation",
        DonationReq(donorName, amount, causeId, paymentMode, transactionRef, bankName, date, ifsc)
    )

    override fun addExpenditure(
        causeId: String,
        description: String,
        amount: Double,
        date: String,
        paymentMode: String,
        checkNumber: String,
        transferId: String,
        receiptImage: String,
        ifsc: String
    ) = postJson(
        "addExpenditure",
        ExpenditureReq(
            causeId, description, amount, date, paymentMode, checkNumber, transferId,
            receiptImage, ifsc
        )
    )

    override fun addJobOpportunity(
        title: String,
        company: String,
        location: String,
        salary: String,
        qualification: String,
        description: String,
        contact: String,
        postedByUserId: String
    ) = postJson(
        "addJobOpportunity",
        JobOpportunityReq(
            title, company, location, salary, qualification, description, contact, postedByUserId
        )
    )

    /**
     * This is not a post and uses its own task, but it runs on the same worker, so it stays
     * ordered with the requests queued before and after it.
     */
    override fun deleteJobOpportunity(jobId: String) {
        worker.launch { DeleteJobOpportunityTask(jobId, this@DefaultDataRepository).execute() }
    }

    override fun verifyJobOpportunity(jobId: String, approve: Boolean) =
        postJson("verifyJobOpportunity", VerifyJobReq(jobId, approve))

    /**
     * This builds the same kind of profile as register, with its own random id, but leaves
     * currentUser alone, so the caller stays signed in as before.
     */
    override fun addCommunityMember(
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
    ) = postJson(
        "addCommunityMember",
        UserProfile(
            id = UUID.randomUUID().toString(), email = email, phone = phone,
            firstName = firstName, lastName = lastName, name = "$firstName $lastName".trim(),
            gothram = gothram, houseNumber = houseNumber, street = street, village = village,
            mandal = mandal, district = district, state = state, pinNumber = pinNumber,
            gender = gender, occupation = occupation, fatherName = fatherName,
            motherName = motherName, profilePic = profilePic,
            motherParentsSurname = motherParentsSurname, dob = dob, aadhaar = aadhaar,
            husbandName = husbandName, fatherSurname = fatherSurname, maritalStatus = maritalStatus
        )
    )

    override fun registerMatrimonyProfile(profile: MatrimonyProfile) =
        postJson("registerMatrimonyProfile", profile)

    override fun sendMatrimonyInterest(fromUserId: String, toUserId: String, profileId: String) =
        postJson("sendMatrimonyInterest", InterestReq(fromUserId, toUserId, profileId))
}
