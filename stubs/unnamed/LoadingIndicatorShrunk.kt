// Stand-ins for library internals under the shrinker's names that LoadingIndicator's unused helpers call (their
// classes are not in the tree and could not be told apart): the lost store library's builder pieces (createStore),
// an image loader's composable and request (LocalizedText), an input-handler element (withInputHandler) and two
// scroller kinds (createScroller). Only the members called; nothing is stored, processed, loaded or drawn.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/** The store's scope (its data, setup and mutation flows). */
class r5d(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?)

/** The store: its flows and channel, and its own scope (a supervisor job on the default dispatcher). */
class q5d {
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var e: Any? = null
    @JvmField var f: Any? = null
    @JvmField val g: CoroutineScope = CoroutineScope(SupervisorJob())
}

/** The store's reducer. */
interface t3b

/** The store's merged lambdas (which step is lost): each gives null. Kind 0 is a composable content (the YooKassa
 *  paywall's background, PaywallScreens), of two arguments: it draws nothing, so the surface's colour alone shows. */
class xhg(@JvmField val kind: Int) : Function1<Any?, Any?>, Function2<Any?, Any?, Any?>, kotlin.jvm.internal.FunctionBase<Any?> {
    override val arity: Int
        get() = if (kind == 0) 2 else 1

    override fun invoke(p1: Any?): Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}

class zq3(@JvmField val kind: Int, @JvmField val factory: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = null
}

/** A channel with its mapping step: the channel itself. */
fun au8(channel: Any?, @Suppress("UNUSED_PARAMETER") step: Any?): Any? = channel

/** The state flow wrapper and the combined and dispatched flows: the values given. */
fun y0(flow: Any?, @Suppress("UNUSED_PARAMETER") kind: Int): Any? = flow
fun i4(@Suppress("UNUSED_PARAMETER") kind: Int, flow: Any?, @Suppress("UNUSED_PARAMETER") handler: Any?): Any? = flow
@Suppress("UNUSED_PARAMETER") fun dm(dispatcher: Any?, channel: Any?, flow: Any?, extra: Any?): Any? = flow
@Suppress("UNUSED_PARAMETER") fun y13(model: Any?, extra: Any?, mask: Int): Any? = model
@Suppress("UNUSED_PARAMETER") fun cc2(channel: Any?, extra: Any?, mask: Int): Any? = channel

/** A child job of [parent] (a supervisor, so one failed step does not cancel the others). */
fun hoe(parent: Job?): CoroutineContext = SupervisorJob(parent)

/** The store's three scopes. */
class p03(@JvmField val a: CoroutineScope, @JvmField val b: CoroutineScope, @JvmField val c: CoroutineScope)

/** The store's processing block (its body is lost): it ends at once. */
@Suppress("UNUSED_PARAMETER")
class o90(reducer: t3b, scopes: p03, channel: Any?, handler: Function2<*, *, *>, completion: Any?, kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}

/** An image loader's options (a three-argument block). */
interface fs6 : Function3<Any?, Any?, Any?, Any?>

/** The image request for an id. */
@Suppress("UNUSED_PARAMETER")
class d80(@JvmField val id: String, kind: Any?, context: android.content.Context)

object sw5 {
    @JvmField val a: Any? = null
}

object b80 {
    @JvmField val u: Any? = null
}

/** The image loader's composable: it loads and draws nothing. */
object wc3 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun h(model: d80, modifier: Modifier, placeholder: Any?, alignment: Any?, scale: Any?, options: fs6, composer: Composer, changed: Int, defaults: Int) {
    }
}

/** An input handler and its modifier element: the element adds nothing. */
interface l6c

@Suppress("UNUSED_PARAMETER")
fun ib(handler: l6c): Modifier = Modifier

/** A scroller and its two kinds. */
interface bx6

class e4d : bx6

class rc3 : bx6
