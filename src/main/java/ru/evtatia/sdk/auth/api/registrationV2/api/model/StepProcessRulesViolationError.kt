/*
 * Step-processing rule violations read from JSON, where InvalidStep maps to INVALID_STEP and
 * UNKNOWN_ENUM carries the Fallback annotation.
 */
package ru.evtatia.sdk.auth.api.registrationV2.api.model

import unnamed.Fallback
import unnamed.JsonName

enum class StepProcessRulesViolationError {
    @JsonName("InvalidStep")
    INVALID_STEP,

    @Fallback
    UNKNOWN_ENUM;
}
