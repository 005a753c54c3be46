package ru.evtatia.sdk.auth.passport

/** The passport store's state while a change is being processed. */
data object PassportProcessingState : PassportState
