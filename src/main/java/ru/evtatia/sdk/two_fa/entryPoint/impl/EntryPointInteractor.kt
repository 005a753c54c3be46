package ru.evtatia.sdk.two_fa.entryPoint.impl

/**
 * The two-factor entry point's interactor (another version's; its factory and the reducer's continuation also call it
 * ComposeStateHolder): loads the process' first step. Only the member its callers use; nothing in the tree implements it.
 */
interface EntryPointInteractor {
    suspend fun load(processId: Any?): Any?
}
