// The two-factor confirmation help's business logic, as its view-model factory builds it: the help has no action of
// its own (its button is the host's way back to the code), so an action changes nothing.
package ru.evtatia.sdk.two_fa.confirmationHelp.impl

import ru.evtatia.sdk.march.RuntimeViewModelDependencies

class ConfirmationHelpBusinessLogic : (RuntimeViewModelDependencies) -> suspend (Any?) -> Unit {
    override fun invoke(dependencies: RuntimeViewModelDependencies): suspend (Any?) -> Unit = {}
}
