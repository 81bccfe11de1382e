/*
 * Sets up navigation as a back stack of keys that starts at Main and drives NavDisplay. Screens
 * move forward by pushing keys and go back by popping them, and all of them share one repository
 * instance.
 */
package com.example.signinapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.ui.NavDisplay
import com.example.signinapp.data.DefaultDataRepository
import com.example.signinapp.ui.dashboard.DashboardScreen
import com.example.signinapp.ui.main.MainScreen
import com.example.signinapp.ui.register.RegisterScreen

@Composable
fun MainNavigation() {
    // Kept across recompositions, so all three screens receive the same repository object.
    val dataRepository = remember { DefaultDataRepository() }
    // Keys are serializable so this saveable stack can be restored; Main starts as the only entry.
    val backStack = rememberNavBackStack(Main)

    // Each back event pops exactly one entry.
    val onBack: () -> Unit = remember(backStack) {
        {
            // Returns null on an empty stack instead of throwing.
            backStack.removeLastOrNull()
        }
    }

    NavDisplay(
        backStack = backStack,
        onBack = onBack,
        entryProvider = entryProvider {
            entry<Main> {
                // Pushes whatever key the screen passes, so that destination becomes the top
                // entry; remembering against backStack keeps the lambda stable.
                MainScreen(
                    dataRepository = dataRepository,
                    onItemClick = remember(backStack) { { key -> backStack.add(key) } }
                )
            }
            entry<Register> {
                RegisterScreen(
                    dataRepository = dataRepository,
                    onNavigate = remember(backStack) { { key -> backStack.add(key) } },
                    onBack = remember(backStack) { { backStack.removeLastOrNull() } }
                )
            }
            entry<Dashboard> {
                DashboardScreen(
                    dataRepository = dataRepository,
                    onLogout = remember(dataRepository, backStack) {
                        {
                            // Logout runs before any entries are popped.
                            dataRepository.logout()
                            // Pop everything back to the root screen
                            while (backStack.size > 1) {
                                backStack.removeLastOrNull()
                            }
                        }
                    }
                )
            }
        }
    )
}
