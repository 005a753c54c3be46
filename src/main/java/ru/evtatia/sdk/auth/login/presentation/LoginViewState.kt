// The login screen's state under the name the other version's Content state gives it.
package ru.evtatia.sdk.auth.login.presentation

internal typealias LoginViewState = LoginEnterUiState
