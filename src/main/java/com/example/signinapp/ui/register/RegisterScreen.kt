/*
 * Builds a three-step registration flow in Jetpack Compose: the user enters a mobile number or
 * email, confirms it with a one-time code, then fills a profile form that is validated and handed
 * to a DataRepository. RegisterScreen holds every field as remembered state and switches between
 * the steps with currentStep. Its local handlers set a shared isLoading flag around fixed delays
 * before moving to the next step. The profile step passes all the field states to
 * handleSubmitProfile, which checks the required fields and the Aadhaar format, then calls
 * register and navigates to Dashboard. LoomField, LoomChoice and LoomButton are the styled inputs
 * reused across the steps.
 */
package com.example.signinapp.ui.register

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation3.runtime.NavKey
import com.example.signinapp.Dashboard
import com.example.signinapp.data.DataRepository
import com.example.signinapp.data.DefaultDataRepository
import com.example.signinapp.theme.LoomBorder
import com.example.signinapp.theme.LoomGold
import com.example.signinapp.theme.LoomIndigo
import com.example.signinapp.theme.LoomIvory
import com.example.signinapp.theme.LoomMaroon
import com.example.signinapp.theme.LoomSaffron
import com.example.signinapp.theme.LoomTextMuted
import com.example.signinapp.theme.Typography
import com.example.signinapp.ui.main.LoomGridBackground
import com.example.signinapp.ui.main.ThreadDivider
import com.example.signinapp.ui.main.loomFieldColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sealed, so a when over an AuthRoute can cover Register and Otp without an else branch.
 */
sealed class AuthRoute {


    object Register : AuthRoute()
    object Otp : AuthRoute()

}

/**
 * Hosts RegisterScreen with a repository held by remember, so recomposition reuses one
 * DefaultDataRepository instead of building a new one; the back action sets showOtpScreen.
 */
@Composable
fun MatrimonyRegistrationScreen() {
    var showOtpScreen by remember { mutableStateOf(false) }  // state to control OTP screen

        RegisterScreen(
            dataRepository = remember { DefaultDataRepository() },
            onNavigate = { },
            onBack = { showOtpScreen = true }
        )



}
/**
 * Shows whichever step currentStep selects; onNavigate is called only after a successful
 * registration, with Dashboard, and onBack only from the back text.
 */
@Composable
fun RegisterScreen(
    dataRepository: DataRepository,
    onNavigate: (NavKey) -> Unit,
    onBack: () -> Unit
) {
    // Read during composition and captured by the handlers, so the coroutines below can still show
    // toasts after their delays.
    val context: Context = LocalContext.current
    // Tied to this composable's lifetime: if it leaves the composition, a pending delay is
    // cancelled and the step change or registration after it never runs.
    val coroutineScope = rememberCoroutineScope()

    // Registration step: 1 = contact entry, 2 = OTP entry, 3 = profile details
    var currentStep by remember { mutableStateOf(1) }

    // Holds the profile-step error message; only handleSubmitProfile writes it, and it is
    // displayed only on step 3.
    val validationError = remember { mutableStateOf<String?>(null) }

    // Shared by all three steps: while true, LoomButton is disabled and shows a spinner, which
    // keeps a second tap from launching another delayed action.
    val isLoading = remember { mutableStateOf(false) }
    // Each profile field is its own remembered state, so values survive recomposition and step
    // changes, but because they use remember rather than rememberSaveable they do not survive
    // activity recreation.
    val firstName = remember { mutableStateOf("") }
    val lastName = remember { mutableStateOf("") }
    val gothram = remember { mutableStateOf("") }
    val houseNumber = remember { mutableStateOf("") }
    val street = remember { mutableStateOf("") }
    val village = remember { mutableStateOf("") }
    val mandal = remember { mutableStateOf("") }
    val district = remember { mutableStateOf("") }
    val stateText = remember { mutableStateOf("") }
    val pinNumber = remember { mutableStateOf("") }
    val fatherName = remember { mutableStateOf("") }
    val motherName = remember { mutableStateOf("") }
    val profilePic = remember { mutableStateOf("") }
    val motherParentsSurname = remember { mutableStateOf("") }
    val dob = remember { mutableStateOf("") }
    val aadhaar = remember { mutableStateOf("") }
    val occupation = remember { mutableStateOf("") }
    val gender = remember { mutableStateOf("") }
    val maritalStatus = remember { mutableStateOf("") }
    val husbandName = remember { mutableStateOf("") }
    val fatherSurname = remember { mutableStateOf("") }
    // phoneInput and emailInput are filled from the verified contact in handleVerifyOtp and then
    // shown as editable fields on step 3.
    val phoneInput = remember { mutableStateOf("") }
    val emailInput = remember { mutableStateOf("") }

    // Snackbar state
    val snackbarHostState = remember { SnackbarHostState() }

    // Form validation state
    var contactInput by remember { mutableStateOf("") }
    // Reset to null on each edit of the contact field, so the message disappears as soon as the
    // user types.
    var contactError by remember { mutableStateOf<String?>(null) }

    // OTP
    var otpInput by remember { mutableStateOf("") }
    // Reset on each keystroke in the code field and when verification succeeds.
    var otpError by remember { mutableStateOf<String?>(null) }

    // OTP Handlers
    fun handleSendOtp() {
        // isBlank treats whitespace-only input as empty, but any other text is accepted; there is
        // no phone or email format check at this point.
        if (contactInput.isBlank()) {
            contactError = "Please enter mobile number or email"
            return
        }
        contactError = null

        // Simulate sending OTP
        coroutineScope.launch {
            isLoading.value = true
            delay(1000)
            isLoading.value = false

            // Simulated success:
            Toast.makeText(context, "OTP Sent: Code is 4321", Toast.LENGTH_LONG).show()
            // Changed only inside the coroutine, after the delay and toast, so step 2 appears once
            // loading has ended.
            currentStep = 2
        }
    }

    fun handleVerifyOtp() {
        // Compared exactly as typed, without trimming, so an entry with a trailing space is
        // rejected.
        if (otpInput != "4321") {
            otpError = "Invalid OTP code. Use 4321 for demo"
            return
        }
        otpError = null

        // Save verified contact
        if (contactInput.contains("@")) {
            // Any input containing '@' is treated as an email: "a@b" goes to emailInput and
            // "9876543210" to phoneInput, while the other field keeps whatever it already held.
            emailInput.value = contactInput
        } else {
            phoneInput.value = contactInput
        }

        // Simulate loading cycle
        coroutineScope.launch {
            isLoading.value = true
            delay(800)
            isLoading.value = false
            // Step 3 is entered only after the 800 ms delay, by which time the contact has already
            // been copied into the form.
            currentStep = 3
        }
    }

    // GetContent returns null when the picker is dismissed, which leaves any earlier selection in
    // place; only the URI string is stored, not the image data.
    val selfiePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) profilePic.value = uri.toString()
    }

    // LoomGridBackground is drawn first inside the Box, so the scrolling Column sits on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LoomIvory)
    ) {
        LoomGridBackground()
        // safeDrawingPadding keeps the content clear of the system bars and keyboard before the
        // fixed 24 dp and 16 dp padding is added.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .safeDrawingPadding()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Calls onBack from any step; it does not move currentStep back.
            Text(
                text = "← Back",
                color = LoomSaffron,
                style = Typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                modifier = Modifier.clickable { onBack() }
            )
            Text(
                text = "Join Loom Guild",
                style = Typography.displayLarge.copy(
                    color = LoomIndigo,
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 28.sp
                )
            )
            ThreadDivider(modifier = Modifier.width(180.dp).padding(vertical = 8.dp))
            // Any value other than 1 or 2 falls through to the profile form, so step 3 is handled
            // by the else branch.
            when (currentStep) {
                1 -> {
                    LoomField("Mobile Number or Email *", contactInput, contactError) {
                        contactInput = it
                        contactError = null
                    }
                    LoomButton("Send OTP", isLoading.value) { handleSendOtp() }
                }
                2 -> {
                    LoomField("OTP Code *", otpInput, otpError) {
                        otpInput = it
                        otpError = null
                    }
                    LoomButton("Verify", isLoading.value) { handleVerifyOtp() }
                }
                else -> {
                    // The asterisks are display text only; which fields are required is decided in
                    // handleSubmitProfile, where Email, Pin Code and Mother's Parents' Surname are
                    // optional. These fields get no error argument, so problems show up only
                    // through validationError.
                    listOf(
                        "First Name *" to firstName, "Last Name *" to lastName,
                        "Mobile Number *" to phoneInput, "Email" to emailInput,
                        "Gothram *" to gothram, "House Number *" to houseNumber,
                        "Street *" to street, "Village *" to village, "Mandal *" to mandal,
                        "District *" to district, "State *" to stateText, "Pin Code" to pinNumber,
                        "Father's Name *" to fatherName, "Mother's Name *" to motherName,
                        "Mother's Parents' Surname" to motherParentsSurname,
                        "Date of Birth *" to dob, "Aadhaar Number *" to aadhaar,
                        "Occupation *" to occupation
                    ).forEach { (label, field) -> LoomField(label, field.value) { field.value = it } }
                    // Both choices start as empty strings, so no radio is selected until the user
                    // picks one, and handleSubmitProfile does not require either choice.
                    LoomChoice("Gender", listOf("Male", "Female"), gender)
                    LoomChoice("Marital Status", listOf("Single", "Married"), maritalStatus)
                    // Hiding these fields does not clear them; handleSubmitProfile sends empty
                    // strings for them when this condition no longer holds.
                    if (gender.value == "Female" && maritalStatus.value == "Married") {
                        LoomField("Husband's Name *", husbandName.value) { husbandName.value = it }
                        LoomField("Husband's Parents' Surname *", fatherSurname.value) {
                            fatherSurname.value = it
                        }
                    }
                    // Accepts any image MIME type; the label changes once profilePic holds a URI.
                    OutlinedButton(onClick = { selfiePicker.launch("image/*") }) {
                        Text(
                            text = if (profilePic.value.isBlank()) "Upload Selfie *" else "Selfie Uploaded ✓",
                            color = LoomIndigo
                        )
                    }
                    validationError.value?.let {
                        Text(text = it, color = LoomMaroon, style = Typography.labelMedium)
                    }
                    // The state holders themselves are passed, so handleSubmitProfile reads the
                    // current values and can write validationError and isLoading.
                    LoomButton("Complete Registration", isLoading.value) {
                        handleSubmitProfile(
                            context, coroutineScope, gender, maritalStatus, firstName, lastName,
                            gothram, phoneInput, houseNumber, street, village, mandal, district,
                            stateText, fatherName, motherName, occupation, dob, aadhaar, profilePic,
                            husbandName, fatherSurname, validationError, dataRepository, onNavigate,
                            isLoading, emailInput, pinNumber, motherParentsSurname
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun LoomField(label: String, value: String, error: String? = null, onValueChange: (String) -> Unit) {
    // error?.let wraps the Text in a lambda, so supportingText is null and no helper line is shown
    // when there is no error.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label, color = LoomTextMuted) },
        isError = error != null,
        supportingText = error?.let { { Text(it, color = LoomMaroon) } },
        singleLine = true,
        shape = RoundedCornerShape(10.dp),
        colors = loomFieldColors()
    )
}

@Composable
private fun LoomChoice(label: String, options: List<String>, selected: MutableState<String>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, color = LoomIndigo, style = Typography.labelMedium)
        // The radio and its label both set the same state, so tapping either selects the option;
        // selection is plain string equality with the option text.
        options.forEach { option ->
            RadioButton(
                selected = selected.value == option,
                onClick = { selected.value = option },
                colors = RadioButtonDefaults.colors(selectedColor = LoomSaffron, unselectedColor = LoomBorder)
            )
            Text(text = option, color = LoomIndigo, modifier = Modifier.clickable { selected.value = option })
        }
    }
}

/** The gradient action button of the sign-in screen, with a progress indicator while loading. */
@Composable
fun LoomButton(text: String, isLoading: Boolean = false, onClick: () -> Unit) {
    // Transparent container colors and zero content padding let the gradient Box fill the whole
    // button, in both the enabled and the disabled state.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(48.dp),
        enabled = !isLoading,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.horizontalGradient(listOf(LoomSaffron, LoomGold))),
            contentAlignment = Alignment.Center
        ) {
            // The spinner replaces the label rather than sitting beside it, so the button keeps
            // its 48 dp height.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), color = LoomIvory, strokeWidth = 2.dp)
            } else {
                Text(
                    text = text,
                    color = LoomIvory,
                    style = Typography.labelLarge.copy(fontWeight = FontWeight.Bold, fontSize = 15.sp)
                )
            }
        }
    }
}

/**
 * Validates in two stages, required fields first and then the Aadhaar format, writing one message
 * to validationError and showing a toast on each failure. Only when both stages pass does it
 * launch the delayed register call and the navigation. The checks run synchronously, before any
 * loading state is set.
 */
private fun handleSubmitProfile(
    context: Context,
    coroutineScope: CoroutineScope,
    gender: MutableState<String>,
    maritalStatus: MutableState<String>,
    firstName: MutableState<String>,
    lastName: MutableState<String>,
    gothram: MutableState<String>,
    phoneInput: MutableState<String>,
    houseNumber: MutableState<String>,
    street: MutableState<String>,
    village: MutableState<String>,
    mandal: MutableState<String>,
    district: MutableState<String>,
    stateText: MutableState<String>,
    fatherName: MutableState<String>,
    motherName: MutableState<String>,
    occupation: MutableState<String>,
    dob: MutableState<String>,
    aadhaar: MutableState<String>,
    profilePic: MutableState<String>,
    husbandName: MutableState<String>,
    fatherSurname: MutableState<String>,
    validationError: MutableState<String?>,
    dataRepository: DataRepository,
    onItemClick: (NavKey) -> Unit,
    isLoading: MutableState<Boolean>,
    emailInput: MutableState<String>,
    pinNumber: MutableState<String>,
    motherParentsSurname: MutableState<String>
) {
    // Husband fields are required only for an exact, case-sensitive match of "Female" and
    // "Married"; any other value skips them.
    val isMarriedFemale =
        gender.value == "Female" && maritalStatus.value == "Married"
    // isNotBlank rejects whitespace-only input; email, pin code and mother's parents' surname are
    // not checked and may be empty.
    val isValid =
        firstName.value.isNotBlank() &&
                lastName.value.isNotBlank() &&
                gothram.value.isNotBlank() &&
                phoneInput.value.isNotBlank() &&
                houseNumber.value.isNotBlank() &&
                street.value.isNotBlank() &&
                village.value.isNotBlank() &&
                mandal.value.isNotBlank() &&
                district.value.isNotBlank() &&
                stateText.value.isNotBlank() &&
                fatherName.value.isNotBlank() &&
                motherName.value.isNotBlank() &&
                occupation.value.isNotBlank() &&
                dob.value.isNotBlank() &&
                aadhaar.value.isNotBlank() &&
                profilePic.value.isNotBlank() &&
                (
                        !isMarriedFemale ||
                                (
                                        husbandName.value.isNotBlank() &&
                                                fatherSurname.value.isNotBlank()
                                        )
                        )

    if (isValid) {
        // Trimmed first, so " 123456789012 " passes the 12-digit check, and the trimmed value is
        // what gets registered.
        val cleanAadhaar = aadhaar.value.trim()
        // Example: "1234 5678 9012" trims to 14 characters because of the inner spaces and fails,
        // while "123456789012" passes.
        val isAadhaarValid =
            cleanAadhaar.length == 12 &&
                    cleanAadhaar.all { it.isDigit() }

        if (isAadhaarValid) {
            // Cleared before the launch, so an earlier error message disappears while the request
            // waits.
            validationError.value = null
            coroutineScope.launch {
                // The loading flag covers only the 1200 ms delay and is cleared before register is
                // called.
                isLoading.value = true
                delay(1200)
                isLoading.value = false

                // Husband fields are sent as empty strings unless the profile is a married female,
                // so text left over from an earlier gender or status choice is dropped.
                dataRepository.register(
                    firstName = firstName.value.trim(),
                    lastName = lastName.value.trim(),
                    phone = phoneInput.value.trim(),
                    email = emailInput.value.trim(),
                    gothram = gothram.value.trim(),
                    houseNumber = houseNumber.value.trim(),
                    street = street.value.trim(),
                    village = village.value.trim(),
                    mandal = mandal.value.trim(),
                    district = district.value.trim(),
                    state = stateText.value.trim(),
                    pinNumber = pinNumber.value.trim(),
                    fatherName = fatherName.value.trim(),
                    motherName = motherName.value.trim(),
                    profilePic = profilePic.value,
                    motherParentsSurname = motherParentsSurname.value.trim(),
                    dob = dob.value.trim(),
                    aadhaar = aadhaar.value.trim(),
                    occupation = occupation.value.trim(),
                    gender = gender.value,
                    husbandName = if (isMarriedFemale) husbandName.value.trim() else "",
                    fatherSurname = if (isMarriedFemale) fatherSurname.value.trim() else "",
                    maritalStatus = maritalStatus.value
                )
                // Runs only after register returns; if it throws, there is no toast or navigation
                // to the Dashboard.
                Toast.makeText(context, "Registration Complete!", Toast.LENGTH_SHORT).show()
                // onItemClick is the onNavigate passed to RegisterScreen, so what happens on
                // navigation to Dashboard is up to the caller.
                onItemClick(Dashboard)
            }
        } else {
            // Every required field is filled at this point, so the only error shown is about the
            // Aadhaar format.
            validationError.value = "Aadhaar number must be exactly 12 digits"
            Toast.makeText(
                context,
                "Please enter a valid 12-digit Aadhaar number",
                Toast.LENGTH_LONG
            )
                .show()
        }
    } else {
        // Mentions the selfie because a blank profilePic also fails this check.
        validationError.value =
            "All fields marked with * are mandatory (including selfie upload)"
        // The inline validationError text and this toast carry the same message in slightly
        // different wording, so the user sees it both on the form and as a popup.
        Toast.makeText(
            context,
            "Please fill in all mandatory (*) fields and upload a selfie",
            Toast.LENGTH_LONG
        ).show()
    }
}
