// Names of package unnamed that files use and no file declares.
package unnamed

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * OfflinePaywallFlags' stored flag: a Boolean property kept in [prefs] under [key] (read with [default] when
 * absent), written back on each set, so it outlasts the process.
 */
class PreferenceProperty(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: Boolean,
) : ReadWriteProperty<Any?, Boolean> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = prefs.getBoolean(key, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}

/**
 * The decompiled modifier elements' base under its minified name (OffsetElement, CallbackNodeElement,
 * FocusRequesterElement): Compose's `ModifierNodeElement`, whose `create` is `a` and `update` is `b`.
 */
abstract class w78<N : androidx.compose.ui.Modifier.Node> : androidx.compose.ui.node.ModifierNodeElement<N>() {
    abstract fun a(): N

    abstract fun b(node: N)

    final override fun create(): N = a()

    final override fun update(node: N) = b(node)
}

/** The equality of two packed Dp values under its minified name (`Dp.equals-impl0`: Float.compare). */
object q34 {
    @JvmStatic
    fun b(first: Float, second: Float): Boolean = first.compareTo(second) == 0
}

/**
 * The modifier elements' base as PointerHoverIconModifierElement (and TextStyleElement, NodeSpec) name it with
 * their node type: Compose's `ModifierNodeElement` (create, update, equals, hashCode, toString).
 */
typealias RedBase<N> = androidx.compose.ui.node.ModifierNodeElement<N>

/** Compose's `Density` under its minified name (ResettableDensityDelegate, the press-gesture scope, delegates to it). */
typealias ar3 = androidx.compose.ui.unit.Density

/**
 * The press-gesture scope's lock under its minified name: a kotlinx `Mutex` whose `m` is `isLocked`, `p` is
 * `unlock(owner)` and `o` is `lock()` (ResettableDensityDelegate waits on it until a release or cancel unlocks it).
 */
class uh8 {
    private val mutex = kotlinx.coroutines.sync.Mutex()

    fun m(): Boolean = mutex.isLocked

    fun p(owner: Any?) = mutex.unlock(owner)

    suspend fun o() = mutex.lock()
}
