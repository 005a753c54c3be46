// Name in the card unbinding: the host whose suspend call UnbindContinuation re-enters on resume.
package ru.evtatia.sdk.kassa.payments.unbind.impl

/**
 * The card unbinding's host: waits for the unbinding's result (its request's type is not in the tree). Only the
 * member its caller uses; nothing in the tree implements it.
 */
interface UnbindHost {
    suspend fun awaitResult(request: Any?): Any?
}
