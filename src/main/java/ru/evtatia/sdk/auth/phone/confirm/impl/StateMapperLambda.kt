// The sign-in screens' state mappers in the compiler's form (SuccessScreen's screens remember one and collect their
// store's state through it); each kind maps its store's state as the built screen's controller does.
package ru.evtatia.sdk.auth.phone.confirm.impl

import ru.evtatia.sdk.auth.socialAccounts.esia.Esia
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberId
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation

class StateMapperLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = when (kind) {
        19 -> (state as Esia.State).mapToUiState()
        22 -> (state as SberId.State).mapToUiState()
        24 -> ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.mapToUiState(state as VkId.State)
        27 -> ru.evtatia.sdk.auth.waitConfirm.presentation.mapToUiState(state as WaitConfirmation.State)
        else -> throw IllegalStateException("No state mapper of kind $kind")
    }
}
