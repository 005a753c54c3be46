package ru.evtatia.sdk.auth.passport

/** The passport store's state before the profile is first requested. */
data object PassportInitialState : PassportState
