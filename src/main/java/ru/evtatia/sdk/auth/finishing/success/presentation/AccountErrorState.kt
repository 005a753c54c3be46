/*
 * Error state that keeps an access token next to the failure text, and compares and hashes by both
 * fields.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

internal class AccountErrorState(
    val accessToken: String,
    override val failure: String
) : ErrorState {
    override fun equals(other: Any?) = when {
        this === other -> true
        other is AccountErrorState -> accessToken == other.accessToken && failure == other.failure
        else -> false
    }

    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        // Combines the fields that equals compares, so equal states always hash alike.
        result = 31 * result + failure.hashCode()
        return result
    }

    override fun toString(): String = "ErrorAccount(accessToken=$accessToken, failure=$failure)"
}
