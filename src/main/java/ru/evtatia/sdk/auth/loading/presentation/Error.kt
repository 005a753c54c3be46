/*
 * Error view state for loading that holds a failure text and whether the failure came from a
 * social account, with value equality over both fields.
 */
package ru.evtatia.sdk.auth.loading.presentation

internal class Error(val failure: String, val isSocialAccountFailure: Boolean) : LoadingViewState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Error) return false

        if (failure != other.failure) return false
        if (isSocialAccountFailure != other.isSocialAccountFailure) return false

        return true
    }

    override fun hashCode(): Int {
        var result = failure.hashCode()
        // The failure text is hashed first and the flag is mixed in with factor 31; equals checks
        // the same two fields, so the two stay consistent.
        result = 31 * result + isSocialAccountFailure.hashCode()
        return result
    }

    override fun toString(): String {
        return "Error(failure=$failure, isSocialAccountFailure=$isSocialAccountFailure)"
    }
}
