package unnamed

/** A continuation as the compiled state machines pass it on. */
typealias Continuation2 = kotlin.coroutines.Continuation<Any?>

/** Another name of [Continuation2]. */
typealias CoroutineContinuation = kotlin.coroutines.Continuation<Any?>

/** [Continuation2] for the callers in this package that name it Continuation. */
typealias Continuation = kotlin.coroutines.Continuation<Any?>

/** Another name of [ContinuationImpl]. */
typealias ContinuationImplBase = ContinuationImpl

/** The coroutine context a SPay use case runs its flows and calls in (flowOn, withContext). */
typealias ExecutionContext = kotlin.coroutines.CoroutineContext

/** What a configuration block is given (UnitConsumer's leaves it unchanged); its callers read no member of it. */
interface ConfigScope
