// The phone confirmation screen's state (StateMapper kind 6 maps it onto PhoneConfirmUiState.Content): v the code is
// being checked, u the code is being typed (with the last failure).
package ru.evtatia.sdk.auth.phone.confirm

sealed class w : PhoneConfirm.State
