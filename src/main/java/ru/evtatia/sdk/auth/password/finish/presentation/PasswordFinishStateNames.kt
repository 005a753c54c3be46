package ru.evtatia.sdk.auth.password.finish.presentation

// The password finish screen's shown states under the names its content lambdas give them: the success state draws
// the finish content, the other (going on to log in) draws nothing.
typealias PasswordFinishState = PasswordFinishUiState
typealias PasswordFinishSuccessState = PasswordFinishUiState.Content
typealias PasswordFinishFailureState = PasswordFinishUiState.Login

/** Before the first state arrives the screen draws nothing, as while it goes on to log in. */
typealias PasswordFinishIdleState = PasswordFinishUiState.Login
