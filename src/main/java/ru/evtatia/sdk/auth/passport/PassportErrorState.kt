package ru.evtatia.sdk.auth.passport

import ru.evtatia.sdk.auth.api.model.Failure

/** The passport store's state when the profile could not be loaded. */
data class PassportErrorState(val failure: Failure) : PassportState
