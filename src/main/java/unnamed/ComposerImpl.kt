// The screens' names for the composer they are handed. The runtime's ComposerImpl is internal; its public
// face is androidx.compose.runtime.Composer, so every name below is that interface, and the few members the
// files call under other names are written once here on top of its public members.
@file:JvmName("Composers")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

typealias ComposerImpl = Composer
typealias UiComposerImpl = Composer
typealias ComposerCore = Composer
typealias ComposerInstance = Composer
typealias ComposerBackend = Composer
typealias ComposerRuntime = Composer
typealias ComposerEngine = Composer
typealias ComposerScope = Composer
typealias AppComposer = Composer
typealias UiComposer = Composer

fun Composer.canSkip(): Boolean = skipping
fun Composer.isSkipping(): Boolean = skipping
fun Composer.shouldSkip(): Boolean = skipping
fun Composer.skipGroup() = skipToGroupEnd()
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
@OptIn(InternalComposeApi::class)
fun Composer.compoundKeyHash(): Int = compoundKeyHash

/** Whether a restartable group runs its body: when an argument changed, when bit 0 of the call's flags forces
 *  it, or when the composer is not skipping. */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean =
    parametersChanged || (flags and 1) != 0 || !skipping

fun Composer.shouldExecute(parametersChanged: Boolean, flags: Int): Boolean = shouldExecute(flags, parametersChanged)
fun Composer.shouldRun(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(flags, parametersChanged)

/** ComposerImpl's end(isNode): a node ends with endNode, any other group as a replace group. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.startGroup(key: Int) = startReplaceGroup(key)
fun Composer.endGroup(isNode: Boolean) = end(isNode)
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.changedValue(value: Any?): Boolean = changed(value)
fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

/** The restart block a restart group's scope runs again with; it is only ever set. */
var ScopeUpdateScope.block: ((Composer, Int) -> Unit)?
    get() = null
    set(value) { if (value != null) updateScope(value) }
var ScopeUpdateScope.updateBlock: ((Composer, Int) -> Unit)?
    get() = null
    set(value) { if (value != null) updateScope(value) }
var ScopeUpdateScope.updateScope: ((Composer, Int) -> Unit)?
    get() = null
    set(value) { if (value != null) updateScope(value) }
