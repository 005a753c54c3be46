// The shrunk names ConcurrentCallbackQueue (a frame clock's lock-guarded awaiter list) uses: a is the items of
// collection's MutableObjectList, ysa the handle that runs its block on dispose and fd that block
// (SwitchDispatchFunction 2).
package unnamed

import androidx.collection.MutableObjectList
import kotlinx.coroutines.DisposableHandle

/** A queued callback: run once its turn comes, b(error) when the queue has failed. */
interface lm0 {
    fun run()

    fun b(error: Throwable)
}

fun ysa(block: () -> Any?): DisposableHandle = DisposableHandle { block() }

val MutableObjectList<Any?>.a: Array<Any?> get() = Array(size) { get(it) }

/** The handle's block: SwitchDispatchFunction's case 2 runs the callback and lowers the queue's count. */
internal fun fd(callback: lm0, queue: ConcurrentCallbackQueue, generation: kotlin.jvm.internal.Ref.IntRef, kind: Int): () -> Any? =
    SwitchDispatchFunction(target = callback, firstArg = queue, secondArg = generation, caseIndex = kind)

/** SwitchDispatchFunction's case 2 names the queued callback Callback2. */
typealias Callback2 = lm0
