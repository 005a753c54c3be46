// Stands in for library internals, under their shrunk names, that SuspendLambdaDispatch's merged bodies call (Compose's text cursor, scroll and drag internals, Firebase Sessions' start-up, kotlinx flow collectors): only the members called; each does nothing, and no session listener is started.
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Body 1: a value handed to a collector. */
interface ycc {
    fun u(continuation: Continuation<*>, value: Any?): Any?
}

interface x12 : ycc

/** Body 2: a flow collected into a merged collector. */
interface foa

interface ujd

class q03(val target: ujd, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

object dgd {
    @JvmStatic
    fun d(flow: foa, collector: q03, continuation: Continuation<*>): Any? = Unit
}

/** Body 5: Compose's text cursor blink (its alpha and whether it blinks). */
interface CursorAlpha {
    fun i(value: Float)
}

interface CursorBlink {
    val alpha: CursorAlpha
    val blinking: Boolean
}

/** Body 6: a list handed to a handler with its scope. */
interface v66

interface o46Handler {
    fun a(list: List<*>, scope: v66, continuation: Continuation<*>): Any?
}

object o46 {
    @JvmStatic
    val d: o46Handler = object : o46Handler {
        override fun a(list: List<*>, scope: v66, continuation: Continuation<*>): Any? = Unit
    }
}

/** Body 7: a value holder. */
interface zd3 {
    val b: Any?
}

/** Body 8: a value handed to a handler. */
interface d28

interface tf3 {
    fun d(value: d28, continuation: Continuation<*>): Any?
}

/** Body 9: a drag or scroll under the mutex, at user-input priority. */
interface vj3 {
    val c: Any?
    val b: Any?
}

interface u33

/** The guarded body itself: nothing is moved. */
class ph8(val priority: Any?, val mutex: Any?, val value: u33, val scope: Any?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? = Unit
}

/** Body 17: Firebase Sessions' start-up; sessions are off. */
interface kw4App {
    val j: MutableList<Any?>

    fun a()
}

interface kw4Flag {
    fun c(): Boolean?
}

interface kw4Settings {
    val a: kw4Flag
    val b: kw4Flag

    fun b(continuation: Continuation<*>): Any?
}

interface kw4 {
    val a: kw4App
    val b: kw4Settings
}

/** The registered subscribers: none. */
interface rw4Registry {
    fun b(continuation: Continuation<*>): Any?
}

object rw4 {
    @JvmStatic
    val a: rw4Registry = object : rw4Registry {
        override fun b(continuation: Continuation<*>): Any? = emptyMap<Any?, Any?>()
    }
}

interface l63Subscriber {
    fun j(): Boolean
}

interface l63 {
    val a: l63Subscriber
}

/** The app's background listener that Sessions adds: it hears nothing. */
class s94(val kind: Int)

/** Body 19: a state watched under a guard; the watch and its clean-up do nothing. */
interface xc7

interface gh9

class o33(val producer: kotlinx.coroutines.channels.ProducerScope<Any?>, val kind: Int) : gh9

fun o6(state: xc7, guard: gh9, completion: Continuation<*>?, kind: Int): suspend (CoroutineScope) -> Any? = { Unit }

/** Body 20: a flow's values gathered in a list. */
interface dg8 {
    val a: Flow<Any?>
}

interface dh8

class w80(val kind: Int, val collected: MutableList<Any?>, val target: dh8) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

/** Body 25: a flow collected with a block. */
interface qz6 {
    val c: Flow<Any?>
}

class sm(val block: (Any?) -> Any?, val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

/** Body 26: a target run with a value; it never returns. */
interface z77

interface vm

object kka {
    @JvmStatic
    fun a(target: z77, value: vm, continuation: Continuation<*>): Any? = taf.A(continuation)
}

/** The last body: a value awaited, then handed on. */
interface yc7Deferred {
    fun t(continuation: Continuation<*>): Any?

    fun q(value: Any?)
}

interface yc7 {
    val a: yc7Deferred
}
