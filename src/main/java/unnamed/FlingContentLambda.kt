/*
 * Composes a surface as a function object. When the changed flags allow skipping, the whole group
 * is skipped. Otherwise it derives the surface colour from the tonal elevation and turns the
 * shadow elevation into pixels with the current density. It then chains the surface, semantics and
 * pointer-input modifiers and emits one reusable layout node that hosts content. Remembered slots
 * are read in a fixed order, so the order of the steps must stay the same on every composition.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * Composable content that lays out [content] in a single node decorated with the given shape,
 * color, border and shadow.
 */
class FlingContentLambda(
    val modifier: Modifier,
    val shape: ContainerShape,
    val color: Long,
    val tonalElevation: Float,
    val border: BorderSpec,
    val shadowElevation: Float,
    val content: ComposableContent,
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // If the low two bits equal 2 (for example changed = 2), shouldRun is false and the
        // composer may skip this group.
        val shouldRun = (changed and 3) != 2
        val forced = changed and 1
        val composerImpl = composer as CompositionComposer
        if (composerImpl.shouldExecute(forced, shouldRun)) {
            val surfaceColor = surfaceColorAtElevation(color, tonalElevation, composerImpl)
            val density = composerImpl.consume(LocalScreenDensity)
            val shadow = shadowElevation
            val shadowPx = (density as ScanFlow).toPx(shadow)
            val decorated = surfaceModifier(modifier, shape, surfaceColor, border, shadowPx)

            // On first composition the slot holds EmptySlot, so the semantics lambda is created
            // once and stored for later recompositions.
            var semanticsBlock = composerImpl.rememberedValue()
            val empty = EmptySlot
            if (semanticsBlock == empty) {
                semanticsBlock = SurfaceLambdas(14)
                composerImpl.updateRememberedValue(semanticsBlock)
            }
            val withSemantics = applySemantics(decorated, false, semanticsBlock as (Any?) -> Unit)

            // This is the next slot in order, so moving it before the semantics slot would swap
            // the remembered values.
            var pointerHandler = composerImpl.rememberedValue()
            if (pointerHandler == empty) {
                pointerHandler = DefaultPointerHandler
                composerImpl.updateRememberedValue(pointerHandler)
            }
            // The Unit key keeps the pointer-input handler from restarting on recomposition.
            val withInput = withPointerInput(withSemantics, Unit, pointerHandler as PointerInputEventHandler)

            // Emit a single layout node hosting the content.
            val measurePolicy = boxMeasurePolicy(ContentAlignment, true)
            val keyHash = currentKeyHash(composerImpl)
            val locals = composerImpl.currentLocals()
            val materialized = materializeModifier(composerImpl, withInput)
            val factory = NodeOps.constructor
            // A new node is created only while inserting; otherwise the existing node is reused.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            updateNode(composerImpl, measurePolicy, NodeOps.setMeasurePolicy)
            updateNode(composerImpl, locals, NodeOps.setLocals)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is written when the node is new or the remembered hash differs.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            updateNode(composerImpl, materialized, NodeOps.setModifier)
            endNodeWithContent(0, content, composerImpl, true)
        } else {
            // With nothing to recompose, composition jumps past this group.
            composerImpl.skipToGroupEnd()
        }
    }
}
