// The composer under the short names the shrinker gave ComposerImpl and its members (wt6 and Z, X, p...): the
// runtime's ComposerImpl is internal, so wt6 is its public face androidx.compose.runtime.Composer and each short
// member is the public Composer member that the compiled calls around it show it to be.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

typealias wt6 = Composer

/** startRestartGroup */
fun Composer.Z(key: Int): Composer = startRestartGroup(key)
/** endRestartGroup */
fun Composer.r(): ScopeUpdateScope? = endRestartGroup()
/** startReplaceGroup, and the older replaceable group that the same calls pair with p(false) */
fun Composer.X(key: Int) = startReplaceGroup(key)
fun Composer.Y(key: Int) = startReplaceGroup(key)
/** end of a node (true) or of a replace group (false) */
fun Composer.p(isNode: Boolean) = end(isNode)
fun Composer.R() = skipToGroupEnd()
fun Composer.O(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(flags, parametersChanged)
fun Composer.A(): Boolean = skipping

fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.c(value: Float): Boolean = changed(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.e(value: Long): Boolean = changed(value)
fun Composer.g(value: Boolean): Boolean = changed(value)

fun Composer.L(): Any? = rememberedValue()
fun Composer.i0(value: Any?) = updateRememberedValue(value)

/** startDefaults, endDefaults and defaultsInvalid */
fun Composer.T() = startDefaults()
fun Composer.q() = endDefaults()
fun Composer.y(): Boolean = defaultsInvalid

@OptIn(InternalComposeApi::class)
val Composer.T: Int get() = compoundKeyHash
val Composer.S: Boolean get() = inserting
fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.b0() = startReusableNode()
@Suppress("UNCHECKED_CAST")
fun Composer.k(factory: Any?) = createNode(factory as () -> Any?)
fun Composer.l0() = useNode()

@Suppress("UNCHECKED_CAST")
fun Composer.j(local: Any?): Any? = consume(local as CompositionLocal<Any?>)

/** The restart block of the scope that r() returns; it is only ever set. */
@Suppress("UNCHECKED_CAST")
var ScopeUpdateScope.d: Any?
    get() = null
    set(value) { if (value != null) updateScope(value as (Composer, Int) -> Unit) }
