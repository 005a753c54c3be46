package unnamed

/** How a coroutine starts (LAZY: only when asked to), under the short name the checkout gives it. */
typealias a23 = kotlinx.coroutines.CoroutineStart
