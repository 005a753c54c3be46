/*
 * Holds the request body for creating a binding OTP, a flag for whether the call comes from the
 * OTP view, and a timer value that defaults to 45000. Two instances are equal only when all three
 * fields match.
 */
package app.spay

import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import unnamed.ListUtils

internal class CreateBindingOtpUseCaseParams(
    val request: CreateBindingOtpRequestBody,
    val fromOtpView: Boolean,
    val timerTime: Long = 45000L,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CreateBindingOtpUseCaseParams) {
            return false
        }
        if (request != other.request) {
            return false
        }
        if (timerTime != other.timerTime) {
            return false
        }
        if (fromOtpView != other.fromOtpView) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Multiplies the request hash by 31 and folds it with timerTime through
        // ListUtils.hashWith. fromOtpView then adds 1 for true or 0 for false, so two params that
        // differ only in that flag hash exactly one apart.
        val requestHash = ListUtils.hashWith(request.hashCode() * 31, 31, timerTime)
        val fromOtpViewHash = if (fromOtpView) 1 else 0
        var fromOtpViewHash2 = fromOtpViewHash
        return requestHash + fromOtpViewHash2
    }

    override fun toString(): String {
        return "CreateBindingOtpUseCaseParams(" +
            "request=" + request +
            ", timerTime=" + timerTime +
            ", fromOtpView=" + fromOtpView +
            ")"
    }
}
