package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Lets the caller see, through the shared ref, which failure came from the upstream collector.
 */
class GuardedCollector(val upstream: FlowCollector<Any?>, val caughtError: Ref.ObjectRef<Throwable?>) : FlowCollector<Any?> {
	// Records a failure from the upstream collector before rethrowing it
	override suspend fun emit(value: Any?) { try { upstream.emit(value) } catch (t: Throwable) { caughtError.element = t; throw t } }
}
