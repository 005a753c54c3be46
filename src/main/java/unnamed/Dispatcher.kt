package unnamed

/** A coroutine dispatcher, as callers name the type. */
typealias Dispatcher = kotlinx.coroutines.CoroutineDispatcher
