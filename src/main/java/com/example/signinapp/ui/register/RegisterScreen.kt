package com.example.signinapp.ui.register

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

sealed class AuthRoute {


    object Register : AuthRoute()
    object Otp : AuthRoute()

}

@Composable
fun MatrimonyRegistrationScreen() {
    var showOtpScreen by remember { mutableStateOf(false) }  // state to control OTP screen

        RegisterScreen(
            onNavigateBack = { showOtpScreen = true },
            onNextTab = { }
        )



}
@Composable
fun RegisterScreen(
    onNavigateBack: () -> Unit,
    onNextTab: () -> Unit
) {
    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Registration step: 1 = contact entry, 2 = OTP entry, 3 = profile details
    var currentStep by remember { mutableStateOf(1) }

    var validationError by remember { mutableStateOf("") }

    var isLoading by remember { mutableStateOf(false) }
    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    var gothram by remember { mutableStateOf("") }
    var houseNumber by remember { mutableStateOf("") }
    var street by remember { mutableStateOf("") }
    var village by remember { mutableStateOf("") }
    var mandal by remember { mutableStateOf("") }
    var district by remember { mutableStateOf("") }
    var stateText by remember { mutableStateOf("") }
    var pinNumber by remember { mutableStateOf("") }
    var fatherName by remember { mutableStateOf("") }
    var motherName by remember { mutableStateOf("") }
    var profilePic by remember { mutableStateOf("") }
    var motherParentsSurname by remember { mutableStateOf("") }
    var dob by remember { mutableStateOf("") }
    var aadhaar by remember { mutableStateOf("") }
    var occupation by remember { mutableStateOf("") }
    var gender by remember { mutableStateOf("") }
    var maritalStatus by remember { mutableStateOf("") }
    var husbandName by remember { mutableStateOf("") }
    var fatherSurname by remember { mutableStateOf("") }
    var phoneInput by remember { mutableStateOf("") }
    var emailInput by remember { mutableStateOf("") }

    // Snackbar state
    val snackbarHostState = remember { SnackbarHostState() }

    // Form validation state
    var contactInput by remember { mutableStateOf("") }
    var contactError by remember { mutableStateOf<String?>(null) }

    // OTP
    var otpInput by remember { mutableStateOf("") }
    var otpError by remember { mutableStateOf<String?>(null) }

    // OTP Handlers
    fun handleSendOtp() {
        if (contactInput.isBlank()) {
            contactError = "Please enter mobile number or email"
            return
        }
        contactError = null

        // Simulate sending OTP
        coroutineScope.launch {
            isLoading = true
            delay(1000)
            isLoading = false

            // Simulated success:
            Toast.makeText(context, "OTP Sent: Code is 4321", Toast.LENGTH_LONG).show()
            currentStep = 2
        }
    }

    fun handleVerifyOtp() {
        if (otpInput != "4321") {
            otpError = "Invalid OTP code. Use 4321 for demo"
            return
        }
        otpError = null

        // Save verified contact
        if (contactInput.contains("@")) {
            emailInput = contactInput
        } else {
            phoneInput = contactInput
        }

        // Simulate loading cycle
        coroutineScope.launch {
            isLoading = true
            delay(800)
            isLoading = false
            currentStep = 3
        }
    }
}
