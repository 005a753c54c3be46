/*
 * Action that wraps a Failure and carries no other data.
 */
package ru.evtatia.sdk.auth.password.enter

import ru.evtatia.sdk.auth.api.model.Failure

internal data class PasswordEnterFailure(val failure: Failure) : Action()
