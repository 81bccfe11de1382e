/*
 * Turns the repository's user stream into screen state. Each list of profiles becomes Success
 * holding only the names, and an upstream exception becomes Error and ends the stream. The result
 * is held as a StateFlow that starts at Loading.
 */
package com.example.signinapp.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.signinapp.data.DataRepository
import com.example.signinapp.data.UserProfile
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MainScreenViewModel(
    dataRepository: DataRepository
): ViewModel() {
    val uiState: StateFlow<MainScreenUiState> = dataRepository.allUsers
        .map<List<UserProfile>, MainScreenUiState>{
            MainScreenUiState.Success(it.map { userProfile -> userProfile.name }) }
        .catch { emit(MainScreenUiState.Error(it))}
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = MainScreenUiState.Loading
        )
}
