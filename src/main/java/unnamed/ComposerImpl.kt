// The screens' names for the composer they are handed. The runtime's ComposerImpl is internal; its public
// face is androidx.compose.runtime.Composer, so every name below is that interface, and the few members the
// files call under other names are written once here on top of its public members.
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

/** False only when nothing the group reads changed and the composer may skip it. */
fun Composer.shouldExecute(parametersChanged: Boolean, flags: Int): Boolean =
    parametersChanged || !skipping || (flags and 1) != 0

fun Composer.shouldExecute(changedMask: Int, canSkip: Boolean): Boolean =
    (changedMask and 3) != 2 || !canSkip || !skipping

fun Composer.shouldExecute(dirty: Int, changed: Int): Boolean = (dirty and 3) != 2 || !skipping

/** ComposerImpl's end(isNode): a node ends with endNode, any other group as a replace group. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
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
