/*
 * Drives MainActivity under Robolectric through its Compose UI. Tests find nodes by visible text,
 * type into editable fields and wait for text to appear, then check toasts and what ServerRule's
 * CommunityServer stored. Rule order matters: ServerRule, at order 0, starts the server and sets
 * signinapp.server before the activity rule launches MainActivity, so the repository built at
 * startup talks to it. The registration tests share reachProfileStep, verifyOtp and fillProfile,
 * which must run in that order.
 */
package com.example.signinapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The jobs of the screens, each from the app's start with the community server stand-in running. */
@RunWith(AndroidJUnit4::class)
class AppTest {
    @get:Rule(order = 0)
    val stand = ServerRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun node(text: String) = rule.onNodeWithText(text).performScrollTo()

    /**
     * This counts matches instead of asserting, so it returns false rather than throwing when the
     * text is absent and can be polled.
     */
    private fun has(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * This polls for up to 10 seconds and throws if the text never appears. It is needed wherever
     * the result depends on the repository's background requests.
     */
    private fun waitFor(text: String) = rule.waitUntil(10_000) { has(text) }

    /**
     * This matches the editable field whose text includes the label and replaces its whole
     * content, so an empty value clears the field, as the registration test does.
     */
    private fun fill(label: String, value: String) {
        rule.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextReplacement(value)
    }

    private fun signInAsDemo() {
        node("Guild Member (Demo Weaver)").performClick()
        // Pressed again while the repository's first sync is still on its way.
        rule.waitUntil(10_000) {
            // Once the dashboard shows, the button is gone and has stops any further presses.
            if (has("Enter Portal")) node("Enter Portal").performClick()
            has("Welcome, Demo Weaver")
        }
    }

    @Test
    fun startShowsTheSignInScreen() {
        listOf("Loom Guild", "Guild Member (Demo Weaver)", "Enter Portal", "Join Us")
            .forEach { node(it).assertIsDisplayed() }
        // There are exactly two editable fields: the first takes the email, phone or name and the
        // second the pin, as signInShowsItsErrors relies on.
        assertEquals(2, rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size)
        println(rule.onRoot().printToString())
    }

    @Test
    fun demoMemberSignsInToTheDashboard() {
        signInAsDemo()
        assertEquals("Welcome back to Loom Guild Portal!", ShadowToast.getTextOfLatestToast())
        rule.onNodeWithText("Verification: Verified").assertIsDisplayed()
    }

    @Test
    fun signInShowsItsErrors() {
        node("Enter Portal").performClick()
        node("Email, Phone or Name cannot be empty").assertIsDisplayed()
        node("Password cannot be empty").assertIsDisplayed()
        // Two digits, which is under the four that the pin check asks for.
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("12")
        node("Enter Portal").performClick()
        node("Enter your 4+ digit secure pin").assertIsDisplayed()
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Nobody Here")
        // This replaces the short pin with a valid one, so only the credential check can fail.
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement("1234")
        node("Enter Portal").performClick()
        waitFor("Invalid credentials for selected role")
    }

    @Test
    fun logoutReturnsToSignIn() {
        signInAsDemo()
        rule.onNodeWithText("Logout").performClick()
        node("Enter Portal").assertIsDisplayed()
        assertTrue(!has("Logout"))
    }

    private fun reachProfileStep() {
        node("Join Us").performClick()
        fill("Mobile Number or Email *", "9123456789")
        node("Send OTP").performClick()
        waitFor("Verify")
        assertEquals("OTP Sent: Code is 4321", ShadowToast.getTextOfLatestToast())
    }

    private fun verifyOtp() {
        fill("OTP Code *", "4321")
        node("Verify").performClick()
        waitFor("Complete Registration")
    }

    private fun fillProfile(aadhaar: String) {
        mapOf(
            "First Name *" to "Asha", "Last Name *" to "Devi", "Gothram *" to "Kashyapa",
            "House Number *" to "4-12", "Street *" to "Loom Street", "Village *" to "Pochampally",
            "Mandal *" to "Bhongir", "District *" to "Yadadri", "State *" to "Telangana",
            "Father's Name *" to "Ramesh", "Mother's Name *" to "Lakshmi",
            "Date of Birth *" to "1990-04-01", "Occupation *" to "Weaver", "Aadhaar Number *" to aadhaar
        ).forEach { (label, value) -> fill(label, value) }
        node("Female").performClick()
        node("Married").performClick()
        node("Upload Selfie *").performClick()
        // The selfie button starts a GET_CONTENT activity for result. The test answers it through
        // the Robolectric shadow with a content URI, which registration later stores as
        // profilePic.
        val activity = shadowOf(rule.activity)
        val picker = activity.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        activity.receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/selfie/1")))
        waitFor("Selfie Uploaded ✓")
    }

    @Test
    fun newMemberRegistersAndReachesTheDashboard() {
        reachProfileStep()
        verifyOtp()
        node("Mobile Number *").assertTextContains("9123456789")
        fillProfile("123456789012")
        fill("Husband's Name *", "Suresh")
        fill("Husband's Parents' Surname *", "Rao")
        node("Complete Registration").performClick()
        waitFor("Welcome, Asha Devi")
        assertEquals("Registration Complete!", ShadowToast.getTextOfLatestToast())
        // Registration's request runs on the repository worker, so the dashboard can appear before
        // the server has stored the member. The single call then fails if the member was stored
        // twice.
        rule.waitUntil(10_000) { stand.server.db.users.any { it.name == "Asha Devi" } }
        val member = stand.server.db.users.single { it.name == "Asha Devi" }
        assertEquals(listOf("9123456789", "123456789012", "Suresh", "Rao", "content://media/selfie/1"),
            listOf(member.phone, member.aadhaar, member.husbandName, member.fatherSurname, member.profilePic))
    }

    @Test
    fun registrationShowsItsErrorsAndGoesBack() {
        node("Join Us").performClick()
        node("Send OTP").performClick()
        node("Please enter mobile number or email").assertIsDisplayed()
        fill("Mobile Number or Email *", "9123456789")
        node("Send OTP").performClick()
        waitFor("Verify")
        fill("OTP Code *", "1111")
        node("Verify").performClick()
        node("Invalid OTP code. Use 4321 for demo").assertIsDisplayed()
        verifyOtp()
        node("Complete Registration").performClick()
        node("All fields marked with * are mandatory (including selfie upload)").assertIsDisplayed()
        // Eleven digits, one short, to trigger the Aadhaar length error.
        fillProfile("12345678901")
        fill("Husband's Name *", "Suresh")
        fill("Husband's Parents' Surname *", "Rao")
        node("Complete Registration").performClick()
        node("Aadhaar number must be exactly 12 digits").assertIsDisplayed()
        fill("Aadhaar Number *", "123456789012")
        fill("Husband's Name *", "")
        node("Complete Registration").performClick()
        node("All fields marked with * are mandatory (including selfie upload)").assertIsDisplayed()
        // The server still holds only the user the data file starts with, so none of the rejected
        // attempts reached it.
        assertEquals(1, stand.server.db.users.size)
        node("← Back").performClick()
        node("Enter Portal").assertIsDisplayed()
    }
}
