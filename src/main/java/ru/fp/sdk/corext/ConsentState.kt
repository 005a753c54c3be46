package ru.fp.sdk.corext

import java.util.UUID
import unnamed.HintAnimationHolder

class ConsentState(
    val enabled: Boolean,
    val settings: SessionSettings?,
    val policy: HintAnimationHolder,
) : SessionState {
    /**
     * Never ready, whatever the other fields hold.
     */
    override fun isReady() = false
    override fun isActive() = enabled
    override fun currentState(): SessionSettings? = settings

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsentState) return false
        if (enabled != other.enabled) return false
        if (settings != other.settings) return false
        if (policy != other.policy) return false

        return true
    }

    /**
     * Computes ((enabled ? 961 : 0) + settings) * 31 + policy; enabled, null settings and policy
     * hash 5 give 961 * 31 + 5 = 29796.
     */
    override fun hashCode(): Int {
        var result = (if (enabled) 1 else 0) * 961
        result = 31 * (result + (settings?.hashCode() ?: 0))
        result += policy.hashCode()
        return result
    }

    /**
     * A fresh random UUID on each call, unrelated to the state's fields.
     */
    override fun toString() = UUID.randomUUID().toString()
}
