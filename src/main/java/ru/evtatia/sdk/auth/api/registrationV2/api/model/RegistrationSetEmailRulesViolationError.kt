/*
 * Email-setting rule violations read from JSON, where EmailAlreadyTaken maps to
 * EMAIL_ALREADY_TAKEN and UNKNOWN_ENUM carries the Fallback annotation.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import unnamed.Fallback
import unnamed.JsonName

enum class RegistrationSetEmailRulesViolationError {
    @JsonName("EmailAlreadyTaken")
    EMAIL_ALREADY_TAKEN,

    @Fallback
    UNKNOWN_ENUM;
}
