// The finishing-success screen's action that asks its business logic to load the acquire step for the process
// (its type and id), as the screen's reload sends it to the sign-in runtime.
package ru.evtatia.sdk.auth.finishing.success

import ru.evtatia.sdk.auth.api.ProcessType

data class ArgumentsWrapper(
    val processType: ProcessType,
    val processId: String,
) : AuthFinishingSuccess.Action
