package app.spay

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.suspendStep

/** Emits [value] into this flow with the caller's continuation (Unit, or the suspension marker). */
fun MutableSharedFlow<Any?>.post(value: Any?, continuation: Continuation<*>): Any? =
    suspendStep(continuation) { emit(value) }
