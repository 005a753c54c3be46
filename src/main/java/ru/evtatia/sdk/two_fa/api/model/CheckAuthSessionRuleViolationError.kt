package ru.evtatia.sdk.two_fa.api.model

/** The rules that checking a two-factor code can break. */
enum class CheckAuthSessionRuleViolationError {
    ACTIVE_SESSION_IS_EXPIRED,
    NO_ATTEMPTS_LEFT,
    INVALID_SECRET,
}
