package ru.evtatia.sdk.two_fa.emailConfirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.two_fa.Config
import ru.evtatia.sdk.two_fa.EntryPointActivity
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import unnamed.UiUtils

/**
 * Makes the two-factor e-mail step's store ("EmailConfirm") for the config's process: it starts the step's session at
 * once, and each action goes to the step's business logic on the dependencies' interactor.
 */
class EmailConfirmViewModelProviderFactory(
    @JvmField internal val config: Config,
    @JvmField internal val dependencies: EmailConfirmDependencies,
    private val state: EmailConfirmState,
    private val activity: EntryPointActivity,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val processId = checkNotNull(config.processId) { "no two-factor process" }
        val interactor = dependencies.interactor
        return UiUtils.createStore(
            "EmailConfirm",
            { Out(EmailConfirm.State.Init, listOf(suspend { interactor.startAuthSession(processId) } as suspend () -> Unit)) },
            { deps -> e(deps, interactor, processId)::handle },
        ) as T
    }
}
