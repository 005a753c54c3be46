// The wait-confirmation sheet's pieces under the names SuccessScreen gives them: its shown state and the data it is
// opened with, each holding the time the confirmation is expected by.
package ru.evtatia.sdk.auth.waitConfirm.presentation

typealias WaitConfirmationState = WaitConfirmationUiState.Content

typealias WaitConfirmationDependencies = WaitConfirmationBottomSheetData
