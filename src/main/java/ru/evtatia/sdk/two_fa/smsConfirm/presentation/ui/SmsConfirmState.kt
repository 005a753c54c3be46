// Names of the sign-in part: the sign-in's confirmation-help content lambda (ComposableContentLambda,
// the SMS footer) names the SMS confirmation screen's shown state SmsConfirmState.
package ru.evtatia.sdk.two_fa.smsConfirm.presentation.ui

typealias SmsConfirmState = SmsConfirmUiState
