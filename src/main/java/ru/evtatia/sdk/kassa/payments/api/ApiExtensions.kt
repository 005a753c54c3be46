// The sign-in API's error answers as failures (ResultMapper and Function1Dispatcher turn them into failed results).
package ru.evtatia.sdk.kassa.payments.api

import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.RegistrationRuleViolationFailure
import ru.evtatia.sdk.auth.api.model.RegistrationRuleViolationType
import ru.evtatia.sdk.auth.api.model.RulesViolationFailure
import ru.evtatia.sdk.auth.api.model.TechnicalFailure
import ru.evtatia.sdk.core_api.ApiErrorBodyResponse
import ru.evtatia.sdk.core_api.ArgumentRuleViolationErrorResponse

object ApiExtensions {
    /** A broken registration rule keeps its rule, any other broken rule is RulesViolationFailure, the rest TechnicalFailure. */
    @JvmStatic
    fun toFailure(body: ApiErrorBodyResponse): Failure = when (body) {
        is ArgumentRuleViolationErrorResponse -> (body.rule as? RegistrationRuleViolationType)
            ?.let { RegistrationRuleViolationFailure(it) } ?: RulesViolationFailure
        else -> TechnicalFailure()
    }
}
