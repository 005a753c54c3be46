// The screens' UI states under the names the account router's content functions give them (the view model each
// takes from its store is read as ScreenViewModel<the screen's state>): each is the state its screen's presentation
// package declares.
package ru.evtatia.sdk.auth.router.account

internal typealias NicknameUiState = ru.evtatia.sdk.auth.nickname.presentation.NicknameUiState

typealias PassportProfileUiState = ru.evtatia.sdk.auth.passport.presentation.PassportProfileUiState

typealias PasswordFinishUiState = ru.evtatia.sdk.auth.password.finish.presentation.PasswordFinishUiState

internal typealias PhoneEnterUiState = ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterUiState
