// The password finish screen's waiting state (going on to log in: the column stays empty) under the name the
// confirmation-help content lambdas test for; the success state is PasswordFinishSuccessState beside it.
package ru.evtatia.sdk.auth.password.finish.presentation

typealias PasswordFinishWaitingState = PasswordFinishUiState.Login
