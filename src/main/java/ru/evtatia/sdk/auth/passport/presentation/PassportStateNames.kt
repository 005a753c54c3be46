// The passport screen's states under the names the other version's screens (AuthScreensKt, SwitchFunction) give them:
// the state as a whole, the loaded profile (its account), its failure text and its progress.
package ru.evtatia.sdk.auth.passport.presentation

typealias AcceptTermsState = PassportProfileUiState
typealias ProfileState = PassportProfileUiState.Content
typealias ProfileContent = PassportProfileUiState.Content
typealias ProfileError = PassportProfileUiState.Error
typealias ProfileProgress = PassportProfileUiState.Progress
