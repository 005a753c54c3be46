// Names that the files of unnamed (ComposeLayouts .. FactoryLambda2) call and no file declared.
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayoutState
import kotlin.coroutines.Continuation

/**
 * Draggable's default drag callbacks as ComposeModifiers names them: a suspend block over (CoroutineScope, value,
 * continuation) that does nothing and completes at once; kind 1 the drag start's (its value an Offset), kind 2 the
 * drag stop's (a velocity). The arity and completion are those of the compiled suspend lambda.
 */
class Axis(@JvmField val arity: Int, @JvmField val kind: Int, @JvmField val completion: Continuation<*>?) : ComposeRenderer {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = Unit
}

/**
 * ComposeLayouts.composeLayout's restart block: composes the layout again with the same state, modifier and measure
 * policy, the caller's changed bits with the force bit set. kind is the merged lambda's case (2 here).
 */
class LayoutRestartLambda(
    @JvmField val state: SubcomposeLayoutState,
    @JvmField val modifier: Modifier,
    @JvmField val content: Function2<*, *, *>,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ComposeLayouts.composeLayout(state, modifier, content, composer, ComposeFlags.updateChangedFlags(changed or 1))
    }
}

/** ComposeLayouts.composeLayoutWithDefaults' restart block: the same call with the caller's changed and default bits. */
class DefaultLayoutRestartLambda(
    @JvmField val modifier: Modifier,
    @JvmField val content: Function2<*, *, *>,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ComposeLayouts.composeLayoutWithDefaults(modifier, content, composer, ComposeFlags.updateChangedFlags(changed or 1), defaults)
    }
}

/**
 * ConsumedInsetsProvider's visits of the other providers under its key. Kind 1 (the ancestors): takes the nearest
 * ancestor's consumed insets as the insets this node receives, and stops. Kind 0 (the descendants): gives the node
 * this node's consumed insets as the ones it receives and has it consume them again (it passes them on to its own
 * descendants, so the walk does not enter its subtree).
 */
class ConsumedInsetsAction(@JvmField val owner: ConsumedInsetsProvider, @JvmField val kind: Int) : (InsetsNode) -> Boolean {
    override fun invoke(node: InsetsNode): Boolean {
        val other = node as ConsumedInsetsProvider
        if (kind == 1) {
            owner.previousInsets = other.consumedInsets
        } else {
            other.previousInsets = owner.consumedInsets
            other.updateConsumedInsets()
        }
        return false
    }
}
