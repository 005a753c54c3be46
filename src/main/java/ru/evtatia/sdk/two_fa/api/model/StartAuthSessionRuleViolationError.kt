package ru.evtatia.sdk.two_fa.api.model

/** The rules that starting a two-factor session can break (codes asked for too often). */
enum class StartAuthSessionRuleViolationError {
    VELOCITY_CHECK_ERROR,
}
