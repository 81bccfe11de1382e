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
        val isAadhaarValid =
            cleanAadhaar.length == 12 &&
                    cleanAadhaar.all { it.isDigit() }

        if (isAadhaarValid) {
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
                    phoneNumber = phoneInput.value.trim(),
                    email = emailInput.value.trim(),
                    gothram = gothram.value.trim(),
                    houseNumber = houseNumber.value.trim(),
                    street = street.value.trim(),
                    village = village.value.trim(),
                    mandal = mandal.value.trim(),
                    district = district.value.trim(),
                    state = stateText.value.trim(),
                    pinCode = pinNumber.value.trim(),
                    fatherName = fatherName.value.trim(),
                    motherName = motherName.value.trim(),
                    profilePictureUri = profilePic.value,
                    motherParentsSurname = motherParentsSurname.value.trim(),
                    dob = dob.value.trim(),
                    aadhaarNumber = aadhaar.value.trim(),
                    occupation = occupation.value.trim(),
                    gender = gender.value,
                    husbandName = if (isMarriedFemale) husbandName.value.trim() else "",
                    husbandParentSurname = if (isMarriedFemale) fatherSurname.value.trim() else "",
                    maritalStatus = maritalStatus.value
                )
                // Runs only after register returns; if it throws, there is no toast or navigation
                // to the Dashboard.
                Toast.makeText(context, "Registration Complete!", Toast.LENGTH_SHORT).show()
                onItemClick(Dashboard)
            }
        } else {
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
        Toast.makeText(
            context,
            "Please fill in all mandatory (*) fields and upload a selfie",
            Toast.LENGTH_LONG
        ).show()
    }
}
