/*
 * Constant names are what RegistrationRuleViolationFailure writes to parcels, so renaming a
 * constant breaks reading parcels written earlier.
 */
package ru.evtatia.sdk.auth.api.model

enum class RegistrationRuleViolationType {
    EMAIL_ALREADY_TAKEN,
    PHONE_NUMBER_LIMIT_REACHED
}
