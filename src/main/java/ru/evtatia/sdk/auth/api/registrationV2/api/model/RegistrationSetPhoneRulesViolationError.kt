/*
 * Phone-setting rule violations read from JSON, where PhoneNumberLimitReached maps to
 * PHONE_NUMBER_LIMIT_REACHED and UNKNOWN_ENUM carries the Fallback annotation.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import unnamed.Fallback
import unnamed.JsonName

enum class RegistrationSetPhoneRulesViolationError {
    @JsonName("PhoneNumberLimitReached")
    PHONE_NUMBER_LIMIT_REACHED,

    @Fallback
    UNKNOWN_ENUM;
}
