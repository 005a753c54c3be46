/*
 * Effect carrying the Process the screen should move to next.
 */
package ru.evtatia.sdk.auth.password.enter

import ru.evtatia.sdk.auth.api.Process

internal data class ShowNextStep(val process: Process) : Effect()
