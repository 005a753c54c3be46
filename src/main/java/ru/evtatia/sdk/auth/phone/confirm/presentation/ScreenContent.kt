package ru.evtatia.sdk.auth.phone.confirm.presentation

/** What the phone confirmation screen (PhoneConfirmScreen) shows; ConfirmContent is its entered-code content. */
interface ScreenContent
