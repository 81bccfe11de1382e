/*
 * Renders the Compose sign-in screen and the decorative pieces it draws on. MainScreen keeps the
 * typed login text, the pin, the per-field error messages and two progress flags in remembered
 * state. Both the button and the keyboard Done action run local validation, then launch a
 * coroutine that asks DataRepository.signIn for a Boolean. On true it hands Dashboard to
 * onItemClick; on false it shows an error under the login field, while the Join Us link hands
 * Register to the same callback. LoomGridBackground, ThreadDivider and loomFieldColors supply the
 * backdrop, the three-strand rule and the shared field colours, and LoomLogo paints an emblem on a
 * Canvas.
 */
package com.example.signinapp.ui.main

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.*
import androidx.navigation3.runtime.NavKey
import com.example.signinapp.Dashboard
import com.example.signinapp.R
import com.example.signinapp.Register
import com.example.signinapp.data.DataRepository
import com.example.signinapp.theme.InputDark
import com.example.signinapp.theme.LoomBorder
import com.example.signinapp.theme.LoomGold
import com.example.signinapp.theme.LoomIndigo
import com.example.signinapp.theme.LoomIvory
import com.example.signinapp.theme.LoomLinen
import com.example.signinapp.theme.LoomMaroon
import com.example.signinapp.theme.LoomSaffron
import com.example.signinapp.theme.LoomTextMuted
import com.example.signinapp.theme.Typography
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The screen takes its data source and a navigation callback as parameters, so the caller decides
 * where Dashboard and Register lead. Its state lives in plain remember slots, so it survives
 * recomposition but starts empty again whenever the composable leaves composition or the activity
 * is recreated.
 */
@Composable
fun MainScreen(
    dataRepository: DataRepository,
    onItemClick: (NavKey) -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds whatever the user typed, whether email, phone or name, and handleSignIn passes it
    // unchanged to signIn.
    var loginInput by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Only chooses between masked and plain rendering of the pin; the stored text is the same
    // either way.
    var passwordVisible by remember { mutableStateOf(false) }
    
    // A null value means no error. A non-null value both turns the matching field's border red
    // through isError and supplies the message shown beneath it.
    var loginError by remember { mutableStateOf<String?>(null) }
    var passwordError by remember { mutableStateOf<String?>(null) }
    // These two flags together disable the button and pick its label. handleSignIn clears
    // isLoading before it sets isSuccess, so the spinner and the welcome label never show at the
    // same time.
    var isLoading by remember { mutableStateOf(false) }
    var isSuccess by remember { mutableStateOf(false) }

    // This scope is tied to the composition, so leaving the screen cancels a sign-in that is still
    // waiting in one of its delays.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // Checks both fields on every call without returning early, so both messages can appear
    // together. For example, a login of "  " and a pin of "12" set the login message (blank) and
    // the 4+ digit message (length 2 < 4), and the function returns false.
    fun validateInputs(): Boolean {
        var isValid = true
        if (loginInput.isBlank()) {
            loginError = "Email, Phone or Name cannot be empty"
            isValid = false
        } else {
            loginError = null
        }
        // The pin rule counts characters only. "123" fails with the 4+ digit message, while "1234"
        // or any longer text clears passwordError.
        if (password.isEmpty()) {
            passwordError = "Password cannot be empty"
            isValid = false
        } else if (password.length < 4) {
            passwordError = "Enter your 4+ digit secure pin"
            isValid = false
        } else {
            passwordError = null
        }
        return isValid
    }

    // Shared entry point for the button and the keyboard Done action, so both follow the same
    // validate, wait, sign-in and navigate sequence.
    fun handleSignIn() {
        // Ends editing and dismisses the keyboard before any error text or spinner appears.
        focusManager.clearFocus()
        // Nothing is launched when validation fails; the error messages set by validateInputs are
        // all the user sees.
        if (!validateInputs()) return
        
        // Everything after this runs in a coroutine on the composition's scope. The state writes
        // below therefore trigger recomposition of the button and the error texts.
        coroutineScope.launch {
            isLoading = true
            // Keeps the spinner on screen for 1.2 seconds before the repository is asked, so a
            // sign-in takes at least that long plus whatever signIn needs.
            delay(1200)
            // signIn receives the login text and false, and its Boolean result alone picks the
            // branch below.
            val success = dataRepository.signIn(loginInput, false)
            // Cleared before branching, so the button leaves the spinner state whichever way
            // signIn answers.
            isLoading = false
            if (success) {
                isSuccess = true
                Toast.makeText(context, "Welcome back to Loom Guild Portal!", Toast.LENGTH_SHORT).show()
                // The 800 ms pause keeps the "Welcome ✓" label and the toast visible before
                // navigation. Resetting isSuccess first re-enables the button in case the screen
                // stays on top.
                delay(800)
                isSuccess = false
                onItemClick(Dashboard)
            } else {
                // A failed sign-in reports through the login field only; passwordError keeps
                // whatever validateInputs last set, which is null at this point.
                loginError = "Invalid credentials for selected role"
            }
        }
    }

    // Layers the full-screen background under the scrolling form, so the grid stays fixed while
    // the content scrolls over it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(LoomIvory)
    ) {
        // --- Showroom background with grid overlay ---
        LoomGridBackground()

        // Main scrollable column container
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .safeDrawingPadding()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            // A fixed 185 by 145 dp linen panel. The clip comes before the border so the surface
            // and the 2 dp gold frame share the same 16 dp corners.
            Card(
                modifier = Modifier
                    .size(185.dp, 145.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .border(2.dp, LoomGold, RoundedCornerShape(16.dp)),
                colors = CardDefaults.cardColors(containerColor = LoomLinen)
            ) {
            }
            
            Spacer(modifier = Modifier.height(20.dp))
            
            // Brand Typography - Header 1
            Text(
                text = "Loom Guild",
                style = Typography.displayLarge.copy(
                    color = LoomIndigo,
                    fontWeight = FontWeight.ExtraBold,
                    fontSize = 32.sp
                ),
                textAlign = TextAlign.Center
            )
            
            // Brand Typography - Header 2
            Text(
                text = "Loom Guild Member Community",
                style = Typography.bodyMedium.copy(
                    color = LoomIndigo.copy(alpha = 0.85f),
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp
                ),
                modifier = Modifier.padding(top = 4.dp),
                textAlign = TextAlign.Center
            )

            // Thread divider decorative line
            Spacer(modifier = Modifier.height(8.dp))
            // The 180 dp width and 12 dp vertical padding wrap the divider's own 4 dp height, so
            // it takes 28 dp of height in the column.
            ThreadDivider(modifier = Modifier.width(180.dp).padding(vertical = 12.dp))
            Spacer(modifier = Modifier.height(16.dp))

            // --- Light Linen Card Contents ---
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(LoomLinen)
                    .border(
                        1.dp,
                        Brush.verticalGradient(listOf(LoomBorder, Color.Transparent)),
                        RoundedCornerShape(20.dp)
                    )
                    .border(
                        1.5.dp,
                        LoomGold.copy(alpha = 0.7f),
                        RoundedCornerShape(20.dp)
                    )
                    .padding(20.dp)
            ) {
                // spacedBy(16.dp) puts an even gap between the demo box, both fields and the
                // button, so no spacers are needed inside the card.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // --- DEMO ACCOUNTS (Fill on click) ---
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(InputDark.copy(alpha = 0.3f))
                            .padding(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Heading for a tap-to-fill shortcut; tapping fills the form but does not
                        // sign in.
                        Text(
                            text = "Quick Demo Account (Click to fill):",
                            style = Typography.labelMedium.copy(
                                color = LoomTextMuted,
                                fontWeight = FontWeight.Bold
                            ),
                            modifier = Modifier.padding(bottom = 6.dp)
                        )
                        
                        // Member Demo
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(6.dp))
                                .background(LoomIndigo.copy(alpha = 0.08f))
                                .border(1.dp, LoomBorder, RoundedCornerShape(6.dp))
                                .clickable {
                                    // These values pass validateInputs (a non-blank name and a
                                    // four-character pin), so the next press of the button goes
                                    // straight to the repository call.
                                    loginInput = "Demo Weaver"
                                    password = "1234"
                                }
                                .padding(horizontal = 4.dp, vertical = 8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "Guild Member (Demo Weaver)",
                                color = LoomIndigo,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }

                    // --- FIELD: Email, Phone or Community Name ---
                    Column(
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Email / Mobile / Name",
                            style = Typography.labelMedium.copy(
                                color = LoomIndigo,
                                fontWeight = FontWeight.Bold
                            ),
                            modifier = Modifier.padding(bottom = 6.dp)
                        )
                        // Each edit stores the new text and clears loginError, so a message
                        // disappears as soon as the user starts correcting the field.
                        // ImeAction.Next with no custom action moves focus on to the pin field.
                        OutlinedTextField(
                            value = loginInput,
                            onValueChange = { 
                                loginInput = it
                                loginError = null
                            },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = { Text("user@example.com / 12345 / Demo Weaver", color = LoomTextMuted) },
                            isError = loginError != null,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Next
                            ),
                            singleLine = true,
                            shape = RoundedCornerShape(10.dp),
                            colors = loomFieldColors()
                        )
                        // The fallback to "" is needed because AnimatedVisibility keeps composing
                        // its content during the exit animation, after loginError has already
                        // become null.
                        AnimatedVisibility(visible = loginError != null) {
                            Text(
                                text = loginError ?: "",
                                color = LoomMaroon,
                                style = Typography.labelMedium,
                                modifier = Modifier.padding(start = 4.dp, top = 4.dp)
                            )
                        }
                    }

                    // --- FIELD: Password ---
                    Column(
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Security Pin",
                            style = Typography.labelMedium.copy(
                                color = LoomIndigo,
                                fontWeight = FontWeight.Bold
                            ),
                            modifier = Modifier.padding(bottom = 6.dp)
                        )
                        // Clears passwordError on each edit, like the login field. Its Done action
                        // calls handleSignIn, so submitting from the keyboard takes the same path
                        // as the button.
                        OutlinedTextField(
                            value = password,
                            onValueChange = { 
                                password = it
                                passwordError = null
                            },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = { Text("Enter PIN", color = LoomTextMuted) },
                            isError = passwordError != null,
                            visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.NumberPassword,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = { handleSignIn() }
                            ),
                            singleLine = true,
                            trailingIcon = {
                                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                                    // The label names the action a tap will perform: "Hide" while
                                    // the pin is shown in plain text, "Show" while it is masked.
                                    if (passwordVisible) {
                                        Text("Hide", color = LoomSaffron, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                                    } else {
                                        Text("Show", color = LoomIndigo, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                                    }
                                }
                            },
                            shape = RoundedCornerShape(10.dp),
                            colors = loomFieldColors()
                        )
                        // Same exit-animation fallback as the login error: the text composes
                        // briefly after passwordError turns null.
                        AnimatedVisibility(visible = passwordError != null) {
                            Text(
                                text = passwordError ?: "",
                                color = LoomMaroon,
                                style = Typography.labelMedium,
                                modifier = Modifier.padding(start = 4.dp, top = 4.dp)
                            )
                        }
                    }

                    // --- Highlight action button ---
                    val interactionSource = remember { MutableInteractionSource() }
                    // The interaction source is shared with the Button below, so isPressed follows
                    // real touches, and the scale eases between 1 and 0.96 instead of jumping.
                    val isPressed by interactionSource.collectIsPressedAsState()
                    val buttonScale by animateFloatAsState(
                        targetValue = if (isPressed) 0.96f else 1f,
                        label = "buttonScale"
                    )

                    // Disabling while loading or succeeding blocks repeat taps during the
                    // coroutine. Transparent container colours and zero content padding let the
                    // inner gradient Box fill the whole 48 dp button.
                    Button(
                        onClick = { handleSignIn() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .scale(buttonScale),
                        enabled = !isLoading && !isSuccess,
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent,
                            disabledContainerColor = Color.Transparent
                        ),
                        contentPadding = PaddingValues(0.dp),
                        interactionSource = interactionSource
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    if (!isLoading && !isSuccess) {
                                        // Full-strength saffron-to-gold gradient while the button
                                        // accepts taps.
                                        Brush.horizontalGradient(listOf(LoomSaffron, LoomGold))
                                    } else {
                                        // The same gradient at 60% alpha marks the disabled state,
                                        // because the default disabled container colour was
                                        // replaced with transparent.
                                        Brush.horizontalGradient(listOf(LoomSaffron.copy(alpha = 0.6f), LoomGold.copy(alpha = 0.6f)))
                                    }
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The button shows exactly one of three contents, checked in order:
                            // spinner while loading, welcome label after success, otherwise the
                            // call to action.
                            if (isLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = LoomIvory,
                                    strokeWidth = 2.dp
                                )
                            } else if (isSuccess) {
                                Text(
                                    text = "Welcome ✓",
                                    color = LoomIvory,
                                    style = Typography.labelLarge.copy(fontWeight = FontWeight.Bold, fontSize = 15.sp)
                                )
                            } else {
                                Text(
                                    text = "Enter Portal",
                                    color = LoomIvory,
                                    style = Typography.labelLarge.copy(fontWeight = FontWeight.Bold, fontSize = 15.sp)
                                )
                            }
                        }
                    }
                }
            }

            // --- Register link ---
            Spacer(modifier = Modifier.height(20.dp))
            // Centres the prompt and the link on one line below the card.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = "Not registered in the community? ",
                    color = LoomTextMuted,
                    style = Typography.bodyMedium,
                    fontSize = 13.sp
                )
                // Tapping passes Register to the navigation callback and leaves the form state
                // untouched.
                Text(
                    text = "Join Us",
                    color = LoomSaffron,
                    style = Typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                    fontSize = 13.sp,
                    modifier = Modifier.clickable { onItemClick(Register) }
                )
            }

            // Bottom spacer that leaves room below the link when the column is scrolled to its
            // end.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/** The colours of the dark, saffron-focused text fields on the sign-in and registration screens. */
@Composable
fun loomFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedTextColor = LoomIndigo,
    unfocusedTextColor = LoomIndigo,
    focusedContainerColor = InputDark,
    unfocusedContainerColor = InputDark,
    errorContainerColor = InputDark,
    focusedBorderColor = LoomSaffron,
    unfocusedBorderColor = LoomBorder,
    errorBorderColor = LoomMaroon
)

// Custom background rendering grids matching weaving loom design styles
@Composable
fun LoomGridBackground(modifier: Modifier = Modifier) {
    // Stacks three full-size layers in draw order: the cropped photo, a translucent ivory wash,
    // then the grid lines on top.
    Box(modifier = modifier.fillMaxSize()) {
        // --- Showroom Image Background ---
        Image(
            painter = painterResource(id = R.drawable.showroom_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // --- Light overlay gradient so the background texture stays subtle ---
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            LoomIvory.copy(alpha = 0.85f), // light top
                            LoomIvory.copy(alpha = 0.72f), // more transparent middle
                            LoomIvory.copy(alpha = 0.88f)  // light bottom
                        )
                    )
                )
        )

        // Draw subtle warp & weft matrix grid lines
        Canvas(modifier = Modifier.fillMaxSize()) {
            // The size values and the 80 spacing are raw pixels, not dp, so the grid looks denser
            // on low-density screens and sparser on high-density ones.
            val width = size.width
            val height = size.height
            val gridSpacing = 80f

            // Vertical lines (Warp yarns)
            var x = 0f
            // Starts at 0 and stops before the right edge. A 1080 px wide canvas gets 14 vertical
            // lines, at x = 0, 80, … 1040, and none at 1080. A zero-width canvas draws none.
            while (x < width) {
                drawLine(
                    color = LoomBorder.copy(alpha = 0.25f),
                    start = Offset(x, 0f),
                    end = Offset(x, height),
                    strokeWidth = 1f
                )
                // Adding a fixed step each pass keeps the lines evenly spaced from the left edge.
                x += gridSpacing
            }

            // Horizontal lines (Weft yarns)
            var y = 0f
            // Same rule for rows: lines start at the top edge, and none is drawn at the exact
            // bottom when the height is a multiple of 80.
            while (y < height) {
                drawLine(
                    color = LoomBorder.copy(alpha = 0.25f),
                    start = Offset(0f, y),
                    end = Offset(width, y),
                    strokeWidth = 1f
                )
                // Advances by the same 80 px as the columns, so the cells come out square.
                y += gridSpacing
            }
        }
    }
}

// Decorative tri-color horizontal thread divider matching handloom patterns
@Composable
fun ThreadDivider(modifier: Modifier = Modifier) {
    // The strip heights add up to the Column's 4 dp (1.5 + 1 + 1.5), giving a saffron, gold and
    // indigo stack with no gap left over.
    Column(
        modifier = modifier.fillMaxWidth().height(4.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth().height(1.5.dp)) {
            // weight(1f) in a Row with a single child makes the Box take the whole row width.
            Box(modifier = Modifier.fillMaxWidth().weight(1f).background(LoomSaffron))
        }
        Row(modifier = Modifier.fillMaxWidth().height(1.dp)) {
            Box(modifier = Modifier.fillMaxWidth().weight(1f).background(LoomGold))
        }
        Row(modifier = Modifier.fillMaxWidth().height(1.5.dp)) {
            Box(modifier = Modifier.fillMaxWidth().weight(1f).background(LoomIndigo))
        }
    }
}

// Canvas drawing of a loom weaving emblem logo
@Composable
fun LoomLogo(modifier: Modifier = Modifier) {
    // A 90 dp tile whose 45 percent corners make it almost circular. The 6 dp padding leaves a 78
    // dp drawing area inside the gradient border.
    Box(
        modifier = modifier
            .size(90.dp)
            .clip(RoundedCornerShape(45))
            .background(LoomLinen)
            .border(
                2.dp,
                Brush.horizontalGradient(listOf(LoomSaffron, LoomGold, LoomIndigo)),
                RoundedCornerShape(45)
            )
            .padding(6.dp),
        contentAlignment = Alignment.Center
    ) {
        // Shapes are drawn in order: strands first, then the weft curve, then the diagonal, so
        // each later stroke sits on top.
        Canvas(modifier = Modifier.fillMaxSize()) {
            val width = size.width
            val height = size.height
            val center = width / 2f
            val centerY = height / 2f

            // Draw vertical looms yarn lines
            val strandsCount = 8
            // With 8 strands the loop draws the 7 inner dividers, i = 1 to 7, so no line touches
            // either edge. A 200 px canvas puts lines at 25, 50, … 175 px.
            val strandWidth = width / strandsCount
            for (i in 1 until strandsCount) {
                // Each strand extends width / 2.3 above and below the centre. That is about 87 px
                // each way on a 200 px canvas, just inside the tile.
                val x = i * strandWidth
                drawLine(
                    color = LoomIndigo.copy(alpha = 0.3f),
                    start = Offset(x, centerY - width / 2.3f),
                    end = Offset(x, centerY + width / 2.3f),
                    strokeWidth = 1.5f
                )
            }

            // Draw horizontal weft yarn pass lines
            val weftPath = Path().apply {
                // The curve starts 10 px in from the left at mid-height. It bends through control
                // points 20 px above and below centre, reaches 75% of the width 15 px above
                // centre, then runs straight to 10 px from the right edge.
                moveTo(10f, centerY)
                cubicTo(
                    0.25f * width, centerY - 20f,
                    0.5f * width, centerY + 20f,
                    0.75f * width, centerY - 15f
                )
                lineTo(width - 10f, centerY)
            }
            // Stroke style outlines the open path; a fill would close it into a solid shape.
            drawPath(
                path = weftPath,
                color = LoomSaffron,
                style = Stroke(width = 4f)
            )

            // Central stylized weaving motif
            drawLine(
                color = LoomGold,
                start = Offset(0.2f * width, centerY - 0.3f * height),
                end = Offset(0.8f * width, centerY + 0.3f * height),
                strokeWidth = 3f
            )
        }
    }
}
