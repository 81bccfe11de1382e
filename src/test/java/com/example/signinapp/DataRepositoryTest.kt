/*
 * Builds DefaultDataRepository with no UI against the CommunityServer that ServerRule starts for
 * each test. It checks that, after the queued requests finish, the repository's flows match what
 * the server stored. Every repository call returns before its request is sent, so tests wait with
 * await or Flow.first rather than asserting straight after a call. Because one repository's
 * requests run one at a time, waiting on the effect of its last call is enough to know the earlier
 * ones are done.
 */
package com.example.signinapp

import com.example.signinapp.data.DefaultDataRepository
import com.example.signinapp.data.MatrimonyProfile
import com.example.signinapp.ui.main.MainScreenUiState
import com.example.signinapp.ui.main.MainScreenViewModel
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The repository's jobs against the community server stand-in, as Navigation creates it. */
@RunWith(AndroidJUnit4::class)
class DataRepositoryTest {
    @get:Rule
    val stand = ServerRule()

    /**
     * Being a getter, it reads the server's current snapshot on each use; CommunityServer swaps in
     * a new ServerDb on every change.
     */
    private val db get() = stand.server.db

    /**
     * This polls every 20 ms for up to 10 seconds and fails with "timed out". Blocking this thread
     * is fine because the repository's requests run on its own worker.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * This waits out the sync queued at construction. The data file holds at least the demo user,
     * so a non-empty allUsers means the reply has been applied.
     */
    private fun syncedRepository() = DefaultDataRepository().also { repo -> await { repo.allUsers.value.isNotEmpty() } }

    /**
     * Every other field is empty and the last name is fixed, so the name comes out as, for
     * example, "Ravi Weaver".
     */
    private fun DefaultDataRepository.addMember(first: String, phone: String) = addCommunityMember(
        firstName = first, lastName = "Weaver", phone = phone, email = "", gothram = "", houseNumber = "",
        street = "", village = "", mandal = "", district = "", state = "", pinNumber = "", occupation = "",
        fatherName = "", motherName = "", profilePic = "", motherParentsSurname = "", dob = "", aadhaar = "",
        gender = "", husbandName = "", fatherSurname = "", maritalStatus = "Single"
    )

    @Test
    fun syncTakesTheServersData() {
        val repo = syncedRepository()
        assertEquals(db.users, repo.allUsers.value)
        assertEquals(db.fundingCauses, repo.fundingCauses.value)
        assertEquals("Demo Weaver", repo.allUsers.value.single().name)
    }

    @Test
    fun viewModelGivesLoadingThenTheMembersNames() {
        // viewModelScope dispatches on Dispatchers.Main. Unconfined runs that work on whichever
        // thread resumes it, and resetMain in finally restores Main even when an assertion fails.
        Dispatchers.setMain(Dispatchers.Unconfined)
        try {
            val viewModel = MainScreenViewModel(DefaultDataRepository())
            assertEquals(MainScreenUiState.Loading, viewModel.uiState.value)
            val state = runBlocking {
                // This skips any Success whose list is still empty, waiting for the sync to
                // deliver the demo member.
                withTimeout(10_000) { viewModel.uiState.first { it is MainScreenUiState.Success && it.data.isNotEmpty() } }
            }
            assertEquals(MainScreenUiState.Success(listOf("Demo Weaver")), state)
        } finally {
            Dispatchers.resetMain()
        }
    }

    @Test
    fun membersSignInRegisterUpdateVerifyAndLogOut() {
        val repo = syncedRepository()
        // The demo user's phone, email and name each match.
        assertTrue(repo.signIn("9876543210", false))
        assertTrue(repo.signIn("demo.weaver@loomguild.example", false))
        assertTrue(repo.signIn("Demo Weaver", false))
        val user = repo.register(
            firstName = "Asha", lastName = "Devi", phone = "9123456789", email = "asha@example.com",
            gothram = "Kashyapa", houseNumber = "4", street = "Loom St", village = "Pochampally", mandal = "Bhongir",
            district = "Yadadri", state = "Telangana", pinNumber = "508284", fatherName = "Ramesh",
            motherName = "Lakshmi", profilePic = "content://selfie", motherParentsSurname = "Rao", dob = "1990-04-01",
            aadhaar = "123456789012", occupation = "Weaver", gender = "Female", husbandName = "Suresh",
            fatherSurname = "Rao", maritalStatus = "Married"
        )
        assertEquals("Asha Devi", user.name)
        assertEquals(user, repo.currentUser.value)
        repo.addMember("Ravi", "9000000001")
        // Three users means the demo user, Asha and Ravi. Since requests run one at a time, Ravi's
        // arrival also means Asha's registration has been stored.
        await { repo.allUsers.value.size == 3 }
        // Replacing allUsers from the reply leaves currentUser as the registered user.
        assertEquals(user, repo.currentUser.value)
        assertEquals(repo.allUsers.value, db.users)
        repo.updateProfile(user.copy(occupation = "Dyer"))
        repo.verifyUser(user.id, true)
        val ravi = repo.allUsers.value.first { it.firstName == "Ravi" }
        repo.verifyUser(ravi.id, false)
        // The count is three because the demo user was already Verified, Asha is now Verified and
        // Ravi is Rejected.
        await { repo.allUsers.value.count { it.isVerified != "Unverified" } == 3 }
        assertEquals("Dyer", repo.currentUser.value?.occupation)
        assertEquals("Verified", repo.currentUser.value?.isVerified)
        assertEquals("Rejected", db.users.first { it.id == ravi.id }.isVerified)
        // signIn ignores verification, so a Rejected member still signs in.
        assertTrue(repo.signIn("9000000001", false))
        repo.logout()
        assertNull(repo.currentUser.value)
    }

    @Test
    fun signInRejectsUnknownInputAndPlainMembersAsAdmin() {
        val repo = syncedRepository()
        assertFalse(repo.signIn("nobody@example.com", false))
        // The demo user's role is not "Admin", so the admin sign-in fails and leaves currentUser
        // null.
        assertFalse(repo.signIn("Demo Weaver", true))
        assertNull(repo.currentUser.value)
    }

    @Test
    fun callsWhileTheServerIsDownChangeNothing() {
        // The server is stopped before construction, so even the initial sync fails.
        stand.server.stop()
        val repo = DefaultDataRepository()
        repo.register("A", "B", "1", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")
        repo.addNotification("Meeting")
        repo.deleteJobOpportunity("j1")
        repo.syncData()
        // This gives the queued requests time to fail. The only change must be the currentUser
        // that register sets locally.
        Thread.sleep(500)
        assertEquals(emptyList<String>(), repo.notifications.value)
        assertEquals("A B", repo.currentUser.value?.name)
        assertTrue(repo.allUsers.value.isEmpty())
    }

    @Test
    fun announcementsAndBannersChange() {
        val repo = syncedRepository()
        repo.addNotification("Loom fair on Sunday")
        repo.addNotification("Yarn subsidy open")
        repo.addCarouselImage("https://img/1.png")
        repo.addCarouselImage("https://img/2.png")
        repo.removeCarouselImage("https://img/1.png")
        // The removal is the last of five requests, so once it shows, all earlier ones have been
        // applied. The server's list subtraction drops the first URL.
        await { repo.carouselImages.value == listOf("https://img/2.png") }
        assertEquals(listOf("Loom fair on Sunday", "Yarn subsidy open"), repo.notifications.value)
        assertEquals(repo.notifications.value, db.announcements)
        assertEquals(listOf("https://img/2.png"), db.banners)
    }

    @Test
    fun fundingChanges() {
        val repo = syncedRepository()
        val cause = repo.fundingCauses.value.single().id
        // The omitted parameters take the interface's default values.
        repo.updateFundingCause(cause, "hall@bank", "qr://hall", bankName = "Handloom Bank", accountNumber = "42")
        repo.addDonation("Ravi", 500.0, cause)
        repo.addDonation("Sita", 250.5, cause, paymentMode = "Cash")
        repo.addExpenditure(cause, "Roof", 300.0)
        repo.addExpenditure(cause, "Paint", 120.0, paymentMode = "Cheque", checkNumber = "77")
        await { repo.expenditures.value.size == 2 }
        val updated = repo.fundingCauses.value.single()
        assertEquals(listOf("hall@bank", "qr://hall", "Handloom Bank", "42"),
            listOf(updated.upiId, updated.qrCodeUri, updated.bankName, updated.accountNumber))
        // The donation made without a payment mode comes back with "UPI".
        assertEquals(listOf(500.0 to "UPI", 250.5 to "Cash"), repo.donations.value.map { it.amount to it.paymentMode })
        // The id and timestamp are never sent, so these values come from the server.
        assertTrue(repo.donations.value.all { it.id.isNotEmpty() && it.timestamp.isNotEmpty() })
        assertEquals(listOf("Roof", "Paint"), db.expenditures.map { it.description })
        assertEquals(db.expenditures, repo.expenditures.value)
    }

    @Test
    fun jobsAreAddedVerifiedAndDeleted() {
        val repo = syncedRepository()
        repo.addJobOpportunity("Weaver", "Guild Co-op", "Pochampally", "15000", "None", "Silk looms", "98480", "u-demo")
        repo.addJobOpportunity("Dyer", "Guild Co-op", "Bhongir", "12000", "None", "Natural dyes", "98481", "u-demo")
        await { repo.jobs.value.size == 2 }
        assertTrue(repo.jobs.value.all { it.status == "Pending" && it.postedAt.isNotEmpty() })
        // Destructuring relies on the server appending jobs in the order they were posted.
        val (weaver, dyer) = repo.jobs.value
        repo.verifyJobOpportunity(weaver.id, true)
        repo.verifyJobOpportunity(dyer.id, false)
        await { repo.jobs.value.none { it.status == "Pending" } }
        assertEquals(listOf("Approved", "Rejected"), repo.jobs.value.map { it.status })
        repo.deleteJobOpportunity(weaver.id)
        await { repo.jobs.value.size == 1 }
        assertEquals(listOf(dyer.id), db.jobs.map { it.id })
    }

    @Test
    fun matrimonyProfilesAndInterestsChange() {
        val repo = syncedRepository()
        // The arguments are positional, in MatrimonyProfile's constructor order; only id and name
        // vary.
        fun profile(id: String, name: String) = MatrimonyProfile(
            id, name, "Female", "Daughter", "Ramesh", "Lakshmi", "Rao", "Devi", "Kashyapa", "Bharadwaja",
            "1995-01-01", "Weaver", "Weaver", "Designer", "5 LPA", 1, 0, "Single", "u-demo"
        )
        repo.registerMatrimonyProfile(profile("m1", "Asha"))
        repo.registerMatrimonyProfile(profile("m2", "Sita"))
        repo.sendMatrimonyInterest("u-1", "u-demo", "m1")
        repo.sendMatrimonyInterest("u-2", "u-demo", "m2")
        await { repo.matrimonyInterests.value.size == 2 }
        assertEquals(listOf("Asha", "Sita"), repo.matrimonyProfiles.value.map { it.name })
        val (first, second) = repo.matrimonyInterests.value
        repo.requestInterestPhoneNumber(first.id)
        repo.approveInterestPhoneNumber(first.id, true)
        repo.shareMatrimonyProfile(second.id, true)
        // The share on the second interest is the last request queued, so once it shows, the
        // request and approval on the first interest are applied too.
        await { repo.matrimonyInterests.value.last().profileShared }
        val (asked, shared) = repo.matrimonyInterests.value
        assertEquals(listOf(true, true, false), listOf(asked.phoneRequested, asked.phoneApproved, asked.profileShared))
        assertEquals(listOf(false, false, true), listOf(shared.phoneRequested, shared.phoneApproved, shared.profileShared))
        assertEquals(db.matrimonyInterests, repo.matrimonyInterests.value)
    }
}
