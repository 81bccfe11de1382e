/*
 * Shows the signed-in member's name and verification status over the loom grid background, along
 * with a Logout button. It redraws whenever the repository's currentUser changes, and what logging
 * out does is left entirely to the caller's onLogout.
 */
package com.example.signinapp.ui.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.signinapp.data.DataRepository
import com.example.signinapp.theme.LoomGold
import com.example.signinapp.theme.LoomIndigo
import com.example.signinapp.theme.LoomIvory
import com.example.signinapp.theme.LoomLinen
import com.example.signinapp.theme.LoomTextMuted
import com.example.signinapp.theme.Typography
import com.example.signinapp.ui.main.LoomGridBackground
import com.example.signinapp.ui.main.ThreadDivider
import com.example.signinapp.ui.register.LoomButton

@Composable
fun DashboardScreen(
    dataRepository: DataRepository,
    onLogout: () -> Unit
) {
    // collectAsState keeps the latest currentUser. When it is null, both texts fall back to empty
    // strings, giving "Welcome, " and "Verification: ".
    val user by dataRepository.currentUser.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LoomIvory)
    ) {
        // This is drawn first, so the content Column is layered above it.
        LoomGridBackground()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Welcome, ${user?.name.orEmpty()}",
                style = Typography.headlineMedium.copy(color = LoomIndigo, fontWeight = FontWeight.ExtraBold)
            )
            ThreadDivider(modifier = Modifier.width(180.dp).padding(vertical = 12.dp))
            // clip comes before background so the linen fill gets the rounded corners; the border
            // draws the same 20 dp shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(LoomLinen)
                    .border(1.5.dp, LoomGold.copy(alpha = 0.7f), RoundedCornerShape(20.dp))
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = "Verification: ${user?.isVerified.orEmpty()}",
                    style = Typography.bodyMedium.copy(color = LoomTextMuted, fontWeight = FontWeight.Bold)
                )
                // The button only calls onLogout. This screen never calls dataRepository.logout,
                // so the caller must clear the session.
                LoomButton("Logout", onClick = onLogout)
            }
        }
    }
}
