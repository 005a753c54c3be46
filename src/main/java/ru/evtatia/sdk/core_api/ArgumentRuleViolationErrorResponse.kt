package ru.evtatia.sdk.core_api

/** The error answer for a request that broke one of the method's rules (a constant of the method's rule enum). */
data class ArgumentRuleViolationErrorResponse(val rule: Any?) : ApiErrorBodyResponse
