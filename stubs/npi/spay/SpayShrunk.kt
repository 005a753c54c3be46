// Stand-in for the SPay SDK's shrunk internals that the merged dispatchers call (SuspendBlock2, CoroutineStepTask, ResumableAction); no SDK component exists here, so nothing is injected, no card is bound, no OTP is sent and every network call fails.
package npi.spay

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.IOException
import java.util.function.Supplier
import kotlin.coroutines.Continuation
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import shared.IndexHolder
import spay.sdk.domain.model.MerchantData

/** The SDK's flow collectors' owners (screens and view models of the SDK). */
open class qn
open class ap
open class ew
open class fb

/** A collector of the SDK's state flows: it takes each value and does nothing with it. */
open class SpayCollector(@JvmField val target: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}

class a0(target: Any?, kind: Int) : SpayCollector(target, kind)
class mh(target: Any?, kind: Int) : SpayCollector(target, kind)
class hk(target: Any?, kind: Int) : SpayCollector(target, kind)

/** The SDK's network gateway: every request fails (there is no SPay server). */
class SpayGateway {
    fun d(request: Any?, dispatcher: Any?, continuation: Continuation<*>): Any? =
        Result.failure<Any?>(IOException("no SPay server"))
}

/** The card binding's OTP step: its requests go through [k]. */
open class kp {
    @JvmField val k: SpayGateway = SpayGateway()
}

/** A request to the gateway. */
class ff(@JvmField val body: Any?, @JvmField val flag: Boolean)
class mv(@JvmField val authorization: Any?, @JvmField val block: Any?)

/** The SDK's DI component; never created here, so [d] stays null and nothing is injected. */
object kd {
    @JvmField var d: SpayComponent? = null
}

class SpayComponent(
    @JvmField val a: SpayGraph,
    @JvmField val d: Supplier<Any?>,
    @JvmField val e: Supplier<Any?>,
    @JvmField val f: Supplier<Any?>,
    @JvmField val h: Supplier<Any?>,
) {
    fun a(): Any? = null
}

class SpayGraph(
    @JvmField val h: Supplier<Any?>,
    @JvmField val i: Supplier<Any?>,
    @JvmField val j: Supplier<Any?>,
    @JvmField val t: Supplier<Any?>,
) {
    fun c(): Any? = null
}

/** The redirect screen's injected parts. */
open class mz
open class ub
open class xo
open class dt
open class x0
open class da
open class zp

class ol(
    @JvmField val a: ub?, @JvmField val b: Any?, @JvmField val c: xo?, @JvmField val d: dt?,
    @JvmField val e: x0?, @JvmField val f: io_2?, @JvmField val g: IndexHolder,
)

/** The SDK's state store: no result and no merchant data. */
open class o00 {
    @JvmField var c: SpaySuccess? = null
    @JvmField var F: MerchantData? = null
}

class SpaySuccess(@JvmField val data: Any?)

class SpayStore {
    @JvmField var e: Any? = o00()
}

/** The SDK's login: its requests go through [g], its state is [d]. */
open class io_2 {
    @JvmField val g: SpayGateway = SpayGateway()
    @JvmField var d: Any? = o00()
}

/** A flow launched on the redirect screen's lifecycle: it collects nothing. */
class ml(
    @JvmField val activity: Any?, @JvmField val flow: Any?, completion: Continuation<*>?,
    @JvmField val target: Any?, @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}

/** The SDK's scopes and workers whose steps do nothing here. */
open class gr {
    fun a(first: Boolean, second: Boolean, continuation: Continuation<*>): Any? = Unit
}

open class vg {
    fun q(continuation: Continuation<*>): Any? = Unit
}

open class ah {
    fun q(continuation: Continuation<*>): Any? = Unit
}

open class pt {
    @JvmField val g: SpayStore = SpayStore()
    @JvmField val h: MutableStateFlow<Any?> = MutableStateFlow(null)
}

/** The SDK's event sink and its event. */
class a10
class k20 {
    fun r(event: Any?) {}
}

open class bt {
    fun l(): Any? = k20()
}

/** The SDK's device-id store: it holds no value, and no fallback is made. */
open class cy(@JvmField val a: Any?) {
    companion object {
        @JvmStatic
        fun b(owner: cy, continuation: Continuation<*>): Any? = null
    }
}

class ss(@JvmField val b: Context)

object wf {
    @JvmField val b: Preferences.Key<String> = stringPreferencesKey("spay_id")
}

/** The SDK's preferences store: empty, kept in memory. */
object fp {
    @JvmField val b: ReadOnlyProperty<Context, DataStore<Preferences>> = ReadOnlyProperty { _, _ -> EmptyStore }

    @JvmField val a: Array<KProperty<*>> = arrayOf(fp::b)

    private object EmptyStore : DataStore<Preferences> {
        override val data: Flow<Preferences> = flowOf(emptyPreferences())
        override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences = emptyPreferences()
    }
}

/** A key's value in the preferences flow. */
fun t0(data: Flow<Preferences>, key: Preferences.Key<String>, kind: Int): Flow<String?> = data.map { it[key] }

/** The SDK's session screen: its session and its event sink. */
class SpaySession {
    @JvmField var d_3: Any? = null
    @JvmField var e: String = ""

    fun a(continuation: Continuation<*>): Any? = Unit
}

open class ko {
    @JvmField val h: SpaySession = SpaySession()
    @JvmField val f: Any? = be()
}

open class be {
    fun a(event: Any?) {}
}

object hd {
    @JvmField val a: Any = this
}

/** The account-change requests' owners: the API ([c]) and the request key. */
open class po {
    @JvmField var c: Any? = null

    fun u(): Any? = null
}

open class pb {
    @JvmField var c: Any? = null

    fun B(): Any? = null
}
