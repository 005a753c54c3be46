/*
 * Loaded state wrapping the application info to show; it equals another ContentState when the
 * wrapped ApplicationInfo values compare equal, and it hashes the same way.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import ru.evtatia.sdk.auth.api.model.ApplicationInfo

internal class ContentState(
    val applicationInfo: ApplicationInfo
) : ViewState {
    override fun equals(other: Any?) = when {
        this === other -> true
        other is ContentState -> applicationInfo == other.applicationInfo
        else -> false
    }

    override fun hashCode(): Int = applicationInfo.hashCode()

    override fun toString(): String = "Content(applicationInfo=$applicationInfo)"
}
