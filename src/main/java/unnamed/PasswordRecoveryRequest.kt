package unnamed

import ru.evtatia.sdk.auth.api.ProcessType

/*
 * The password-recovery request that PaymentResultHandler's variant 0 makes (a merged block; nothing in this
 * version starts it). The request and the screen it leads to are not in the tree.
 */

/** Sends the recovery request for the given fields, resuming [continuation] with a [RecoveryResponse]; lost. */
@Suppress("UNUSED_PARAMETER")
fun AccountRepository.recover(
    state: ValueHolder,
    text: String?,
    payment: String?,
    owner: String?,
    result: String?,
    product: String?,
    viewModel: String?,
    ownerId: String?,
    continuation: Any?,
): Any? = throw NotImplementedError("lost: the password-recovery request")

/** The recovery request's answer: its token. */
class RecoveryResponse(val token: String?)

/** Where a recovery with [token] continues; lost. */
@Suppress("UNUSED_PARAMETER")
fun AccountRepository.recoveryTarget(token: String?): Any? = throw NotImplementedError("lost: the password-recovery target")

/** The recovery step published to the caller: its token, the process (password recovery) and where it goes on. */
class RecoveryState(val token: String?, val mode: ProcessType, val target: Any?)

/** The holder the recovery step is published to is a Compose state. */
fun ValueHolder.setValue(value: Any?) {
    @Suppress("UNCHECKED_CAST")
    (this as androidx.compose.runtime.MutableState<Any?>).value = value
}
