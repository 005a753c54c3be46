package ru.evtatia.sdk.auth.loading.impl

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.Process

/** The sign-in's loading screen's server calls (AuthViewModelFactory's type 4): the start of the config's process. */
interface AuthLoadingComponent {
    /** Starts the process that [config] names (again, with [forceLoad]); its first step, or the failure. */
    suspend fun startProcess(config: Config, forceLoad: Boolean): Result<Process>

    /** The text that the loading screen shows for a failure. */
    fun failureText(failure: Throwable): String
}
