/*
 * Publishes the month picker's result as a StateFlow. It starts as a plain UiState, which is
 * neither subtype. selectMonth emits MonthSelected, and monthSelectedHandled resets it to Normal.
 */
package com.elvivan.clientapp.views.fragments.dialogs.monthpickerdialog

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MonthPickerViewModel : ViewModel() {

    open class UiState {
        class Normal : UiState()
        data class MonthSelected(val month: Int = 1, val year: Int = 2023, val action: String? = null) : UiState()
    }

    private val mutableUiState = MutableStateFlow<UiState>(UiState())

    val uiState: StateFlow<UiState> = mutableUiState

    fun monthSelectedHandled() { mutableUiState.value = UiState.Normal() }
    /**
     * MonthSelected is a data class, so repeating an identical selection before the reset emits
     * nothing new.
     */
    fun selectMonth(month: Int, year: Int, action: String?) { mutableUiState.value = UiState.MonthSelected(month, year, action)}
}
