package app.spay

import kotlin.coroutines.Continuation

/** ScopedTask's name for the continuation its bodies resume (not unnamed.TaskContinuation, a Parse task step). */
typealias TaskContinuation = Continuation<Any?>
