package ru.evtatia.sdk.auth.oauth.notFound.presentation

/**
 * The "account not found" screen's two buttons as the other version's screens read them: whether the enrolment
 * (the current action) and whether the login (the other action) is in progress. Neither runs at first.
 */
data class ActionButtonsState(val isCurrentAction: Boolean, val isAnotherAction: Boolean) {
    val progressEnroll: Boolean get() = isCurrentAction
    val progressLogin: Boolean get() = isAnotherAction
}
