// The shrunk names ConcurrentCallbackQueue (a frame clock's lock-guarded awaiter list) gives to library types:
// j90 is its AtomicInteger counter (SwitchDispatchFunction's case 2 reads it as one), as9 collection's
// MutableObjectList (a: the items, b: the size or the item at an index, g: add, j: clear), ny1 kotlinx's
// DisposableHandle, ysa the handle that runs its block on dispose and fd that block (SwitchDispatchFunction 2).
package unnamed

import androidx.collection.MutableObjectList
import kotlinx.coroutines.DisposableHandle

typealias j90 = java.util.concurrent.atomic.AtomicInteger

typealias as9 = MutableObjectList<Any?>

typealias ny1 = DisposableHandle

/** A queued callback: run once its turn comes, b(error) when the queue has failed. */
interface lm0 {
    fun run()

    fun b(error: Throwable)
}

fun ysa(block: () -> Any?): DisposableHandle = DisposableHandle { block() }

val MutableObjectList<Any?>.a: Array<Any?> get() = Array(size) { get(it) }
val MutableObjectList<Any?>.b: Int get() = size
fun MutableObjectList<Any?>.b(index: Int): Any? = get(index)
fun MutableObjectList<Any?>.g(element: Any?) { add(element) }
fun MutableObjectList<Any?>.j() = clear()

/** The handle's block: SwitchDispatchFunction's case 2 runs the callback and lowers the queue's count. */
internal fun fd(callback: lm0, queue: ConcurrentCallbackQueue, generation: kotlin.jvm.internal.Ref.IntRef, kind: Int): () -> Any? =
    SwitchDispatchFunction(target = callback, firstArg = queue, secondArg = generation, caseIndex = kind)

/** SwitchDispatchFunction's case 2 names the queued callback Callback2. */
typealias Callback2 = lm0
