package ru.evtatia.sdk.auth.passport

import ru.evtatia.sdk.auth.api.account.model.UserAccount

/** The passport store's state once the profile is loaded: the user's account. */
data class PassportContentState(val account: UserAccount) : PassportState
