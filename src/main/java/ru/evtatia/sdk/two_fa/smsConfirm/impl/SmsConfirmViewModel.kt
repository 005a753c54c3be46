package ru.evtatia.sdk.two_fa.smsConfirm.impl

/**
 * The two-factor SMS step's business logic as its start makes it: the runtime's state, effect and source handles with
 * the phone and the first-step flag (its actions are not in the tree: it holds what it is given).
 */
class SmsConfirmViewModel(
    @JvmField val showState: suspend (Any?) -> Unit,
    @JvmField val showEffect: suspend (Any?) -> Unit,
    @JvmField val source: (suspend () -> Unit) -> Unit,
    @JvmField val phoneNumber: String?,
    @JvmField val isMainEntry: Boolean,
)
