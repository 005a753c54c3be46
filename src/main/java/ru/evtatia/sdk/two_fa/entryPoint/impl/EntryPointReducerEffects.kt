// The sources that EntryPointReducer puts in its Out, as suspend blocks the sign-in runtime starts: what each ends
// with is the screen's next action (null: none), as EntryPointBusinessLogic handles the same actions.
package ru.evtatia.sdk.two_fa.entryPoint.impl

import kotlin.coroutines.Continuation
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.exception.ContextFailure
import unnamed.StateUpdateBuilder

/** Loads the process's context through the reducer's interactor: LoadingContextSuccess, or LoadingContextFailed. */
class LoadContextEffect(
    private val reducer: EntryPointReducer,
    private val state: EntryPoint.State.Init,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = try {
        reducer.loader.load(state.processId)
        EntryPoint.Action.LoadingContextSuccess
    } catch (failure: ContextFailure) {
        EntryPoint.Action.LoadingContextFailed(failure)
    }
}

/** A loaded context: the state stays as it is and the host opens the first confirmation, so no action follows. */
class LoadContextSuccessEffect(
    @JvmField val reducer: EntryPointReducer,
    @JvmField val action: EntryPoint.Action,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = null
}

/** The failed load's source beside the InitialError state: as in EntryPointBusinessLogic, nothing follows the state. */
class LoadFailureWatcher(
    @JvmField val reducer: EntryPointReducer,
    @JvmField val builder: StateUpdateBuilder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = null
}

/** A restart back in Init loads the context again: LoadingContext. */
class RestartWatcher(
    @JvmField val reducer: EntryPointReducer,
    @JvmField val builder: StateUpdateBuilder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = EntryPoint.Action.LoadingContext
}

/** The restart's source that gets the error state it leaves: as in EntryPointBusinessLogic, no action follows from it. */
class RestartErrorWatcher(
    @JvmField val reducer: EntryPointReducer,
    @JvmField val state: EntryPoint.State.InitialError,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = null
}
