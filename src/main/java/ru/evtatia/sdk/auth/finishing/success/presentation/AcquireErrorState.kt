/*
 * Error state holding only the failure text, so any two with the same failure are equal and hash
 * alike.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

internal class AcquireErrorState(
    override val failure: String
) : ErrorState {
    override fun equals(other: Any?) = when {
        this === other -> true
        other is AcquireErrorState -> failure == other.failure
        else -> false
    }

    override fun hashCode(): Int = failure.hashCode()

    override fun toString(): String = "ErrorAcquire(failure=$failure)"
}
