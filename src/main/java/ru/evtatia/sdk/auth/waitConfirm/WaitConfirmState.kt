// The wait-confirmation runtime's state (built from the expected time) under the name ActionMapper gives it.
package ru.evtatia.sdk.auth.waitConfirm

typealias WaitConfirmState = ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationUiState.Content
