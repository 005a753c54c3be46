// The passport screen's states under the names the other version's screens (AuthScreensKt) give them: the state as a
// whole, and the loaded profile (its account).
package ru.evtatia.sdk.auth.passport.presentation

typealias AcceptTermsState = PassportProfileUiState
typealias ProfileState = PassportProfileUiState.Content
