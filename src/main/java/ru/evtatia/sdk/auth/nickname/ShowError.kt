/*
 * Nickname effect carrying a Failure to show, compared by value.
 */
package ru.evtatia.sdk.auth.nickname

import ru.evtatia.sdk.auth.api.model.Failure

internal data class ShowError(val failure: Failure) : NicknameEffect()
