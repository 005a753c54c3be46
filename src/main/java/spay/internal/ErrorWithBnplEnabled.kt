/*
 * Screen state that pairs an API error with a PayInFullPlan.
 */
package spay.internal

import spay.sdk.domain.model.response.ErrorEntity

data class ErrorWithBnplEnabled(
    val sPayApiError: ErrorEntity,
    val payInFull: PayInFullPlan,
) : BnplScreenState()
