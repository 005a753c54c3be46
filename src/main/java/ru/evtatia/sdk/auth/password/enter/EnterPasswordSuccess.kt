/*
 * Action holding the Process returned after password entry succeeds.
 */
package ru.evtatia.sdk.auth.password.enter

import ru.evtatia.sdk.auth.api.Process

internal data class EnterPasswordSuccess(val process: Process) : Action()
