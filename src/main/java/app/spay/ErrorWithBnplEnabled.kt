/*
 * A BnplState that pairs an SDK error entity with pay-in-full information.
 */
package app.spay

import spay.sdk.domain.model.response.ErrorEntity

data class ErrorWithBnplEnabled(
    val sPayApiError: ErrorEntity,
    val payInFull: PayInFullInfo
) : BnplState() {
}
