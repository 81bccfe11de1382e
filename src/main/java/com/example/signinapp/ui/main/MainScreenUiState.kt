/*
 * The main screen can be in three states: loading, failed with its throwable, or showing a list of
 * names.
 */
package com.example.signinapp.ui.main

sealed interface MainScreenUiState {
    object Loading : MainScreenUiState
    data class Error(val throwable: Throwable) : MainScreenUiState
    data class Success(val data: List<String>) : MainScreenUiState
}
