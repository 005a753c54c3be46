// A merged function of the two-factor screens that builds a store's business logic from the runtime's dependencies;
// kind picks the screen. Only kind 2 is called in the tree: the entry point's (EntryPointViewModelFactory hands
// itself), whose logic runs on the factory's interactor for the config's process.
package ru.evtatia.sdk.two_fa.confirmationHelp.presentation.ui

import ru.evtatia.sdk.march.RuntimeViewModelDependencies
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointBusinessLogic
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointViewModelFactory

class ConfirmationHelpAction(
    private val owner: Any?,
    private val kind: Int,
) : (RuntimeViewModelDependencies) -> suspend (Any?) -> Unit {
    override fun invoke(dependencies: RuntimeViewModelDependencies): suspend (Any?) -> Unit = when (kind) {
        2 -> {
            val factory = owner as EntryPointViewModelFactory
            EntryPointBusinessLogic(dependencies, factory.loader, factory.config.processId)::handle
        }
        else -> error("no business logic of kind $kind")
    }
}
