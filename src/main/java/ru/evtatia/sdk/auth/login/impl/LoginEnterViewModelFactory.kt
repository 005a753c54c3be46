/*
 * Builds the login-entry screen's RuntimeViewModel from two constructor callbacks, one for the
 * initial state and one for the business logic. The initial state is LoginEntered with empty text,
 * plus a source that pushes it through showState. The business logic is a SharedBusinessLogic fed
 * with the runtime's showState, showEffect and source callbacks and this factory's interactor and
 * optional analytics logger.
 */
package ru.evtatia.sdk.auth.login.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.auxToken.impl.SharedBusinessLogic
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.LoginEntered
import ru.evtatia.sdk.auth.login.LoginEvent
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.OutBuilder
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

class LoginEnterViewModelFactory(
    private val interactor: LoginEnterInteractor,
    private val analyticsLogger: LoginEnterAnalyticsLogger?,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted, so each call builds a new RuntimeViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = RuntimeViewModel<LoginEvent, LoginEnter.Action, LoginEnter.Effect>(
            FEATURE_LOGIN_ENTER,
            ::createInitialState,
            ::createBusinessLogic
        )
        return viewModel as T
    }

    private fun createInitialState(dependencies: RuntimeViewModelDependencies): Out {
        return LoginEntered("").run {
            // The builder gathers the source registered by launchEffect, and only its state and
            // sources are copied into Out.
            OutBuilder(this).apply { launchEffect(dependencies, this) }
        }.let { Out(it.state, it.sources) }
    }

    // Registers a source that shows the builder's current state.
    private fun launchEffect(dependencies: RuntimeViewModelDependencies, out: OutBuilder) {
        out.source {
            // out.state is read when the source runs, not when it is registered.
            dependencies.showState(out.state)
        }
    }

    /**
     * A null analyticsLogger is passed through unchanged.
     */
    private fun createBusinessLogic(dependencies: RuntimeViewModelDependencies) = SharedBusinessLogic(
        dependencies.showState,
        dependencies.showEffect,
        dependencies.source,
        interactor,
        analyticsLogger,
    )

    companion object {
        private const val FEATURE_LOGIN_ENTER = "LoginEnter"
    }
}
