// Stand-in for the FP SDK's shrunk internals (ru.fp.sdk.corext: its client, state holders and scope; not in the tree) that ReferenceInvoker's kinds 23-24 reach: the SDK never runs here, so its instance is never ACTIVE and nothing is stopped or launched.
package ru.fp.sdk.corext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The SDK's client (stopRunningInstance's receiver): its components and its scope. */
class qe(@JvmField val a: ClientComponents, @JvmField val c: Lazy<Any?>)

/** The client's components: its status (d) and its runner (e). */
class ClientComponents(@JvmField val d: Lazy<Any?>, @JvmField val e: Lazy<Any?>)

/** The runner: its state holder (a) and the message of a state change that can't be made. */
class v0(@JvmField val a: StateHolder) {
    companion object {
        /** The message for a stop asked in [state]. */
        @JvmStatic
        fun a(state: ru.fp.sdk.corext.global.e): String = "FP SDK instance is $state"

        /** Logs [message]. */
        @JvmStatic
        fun b(message: String) {
            android.util.Log.w("FpSdk", message)
        }
    }
}

/** The instance's state: stopped, since nothing starts it. */
class StateHolder {
    @JvmField
    val a: MutableStateFlow<Any?> = MutableStateFlow(ru.fp.sdk.corext.global.e.STOPPED)
}

/** The status published while stopping: the instance state (a) and the reason (c). */
class p5(@JvmField val a: StatusFlow, @JvmField val c: StatusFlow)

/** A published status value; m is its update from an expected state (null: any) to a new one. */
@OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
class StatusFlow(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    fun m(expected: Any?, value: Any?) {
        if (expected == null) this.value = value else compareAndSet(expected, value)
    }
}

/** Why the instance stopped: c is the stop the app asked for. */
enum class o7 { a, c }

/** The SDK's scope. */
class f : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = EmptyCoroutineContext
}

/** A lazily made component holder (b); its value is the SDK's config (z2). */
class dm(@JvmField val b: Any?)

/** The SDK's config: its keys (a, b), capabilities (d), formats (i), extra checks (k) and receiver (r); all empty here. */
class z2 {
    @JvmField val a: String = ""
    @JvmField val b: String = ""
    @JvmField val d: Collection<Any?> = emptyList()
    @JvmField val i: Iterable<Any?> = emptyList()
    @JvmField val k: Iterable<Any?> = emptyList()
    @JvmField val r: Any? = null
}

/* The same internals under another SDK build's names (DispatchFunctionReference's kinds 7-8). */
typealias pe = qe
typealias o5 = p5
typealias em = dm


/** The SDK's log client (le): its log settings, made lazily (c). */
class le(@JvmField val c: Lazy<Any?>) {
    /** The log level state (g). */
    @JvmField val g: Lazy<Any?> = lazy { gc() }

    /** Logs an SDK message. */
    fun e(message: String) {
        android.util.Log.d("FpSdk", message)
    }

    /** Sends a message to the SDK's service; there is none here, so nothing is sent. */
    fun c(message: String, continuation: kotlin.coroutines.Continuation<*>): Any? = Unit
}

/** The log settings: the SDK's logger (a), none here (its value is null), so nothing is logged. */
class k5(@JvmField val a: Lazy<Any?>)

/** A logger and its writer (a.a), whose a3 writes a tagged line with its error. */
class ld(@JvmField val a: LogSink)

class LogSink(@JvmField val a: LogWriter)

interface LogWriter {
    fun a3(tag: String, message: String, error: Throwable, report: Boolean)
}
