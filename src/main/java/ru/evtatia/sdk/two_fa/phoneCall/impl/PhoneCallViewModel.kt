package ru.evtatia.sdk.two_fa.phoneCall.impl

/**
 * The two-factor phone-call step's business logic as its start makes it: the runtime's state, effect and source
 * handles with the factory's two flags (its actions are not in the tree: it holds what it is given).
 */
class PhoneCallViewModel(
    @JvmField val showState: suspend (Any?) -> Unit,
    @JvmField val showEffect: suspend (Any?) -> Unit,
    @JvmField val source: (suspend () -> Unit) -> Unit,
    @JvmField val ignoreOffLogic: Boolean,
    @JvmField val showIncomingCard: Boolean,
)
