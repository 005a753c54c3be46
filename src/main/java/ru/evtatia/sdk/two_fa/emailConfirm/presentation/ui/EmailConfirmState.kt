// The two-factor e-mail confirmation's UI state under the name the sign-in content lambdas cast to (its content
// state, EmailConfirmContent, draws the footer).
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui

typealias EmailConfirmState = EmailConfirmUiState
