package ru.evtatia.sdk.auth.passport

/** The passport store's state while the profile loads. */
data object PassportLoadingState : PassportState
