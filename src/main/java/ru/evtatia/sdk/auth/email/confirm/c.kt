// The e-mail confirmation screen's state (StateMapper kind 2 maps it onto EmailConfirmUiState.Content): b the code can be
// sent, c0 the code is being typed, a the code is being checked.
package ru.evtatia.sdk.auth.email.confirm

sealed class c : EmailConfirm.State
