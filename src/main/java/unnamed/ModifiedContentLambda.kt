/*
 * Builds a styled box layout node inside a composition and then composes the wrapped content
 * inside it. The caller invokes it with a Composer and an integer of change flags. Unless the
 * group can be skipped, it derives a colour from the density, builds a modifier chain that blocks
 * pointer input, and creates or reuses the node. It then sets the node's measure policy, locals,
 * key hash and modifier in that order before running the content.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/** Composable body that places [content] in a styled box. */
class ModifiedContentLambda(
    @JvmField val modifier: Modifier,
    @JvmField val style: SurfaceShape,
    @JvmField val textColor: Long,
    @JvmField val verticalPadding: Float,
    @JvmField val horizontalPadding: Float,
    @JvmField val content: ComposableContent
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The first argument must be a ComposerEngine and the second a Number; any other type throws
     * ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as Composer
        // The body is skipped only when the low two flag bits equal 2 and the engine reports it is
        // skipping; flags of 0, 1 or 3 always recompose.
        if (((o1 as Number).toInt() and 3) == 2 && (composer as ComposerEngine).isSkipping()) {
            (composer as ComposerEngine).skipGroup()
        } else {
            val engine = composer as ComposerEngine
            val density = engine.readLocal(DensityLocals.current) as DensityProvider
            val verticalPadding = this.verticalPadding
            // The colour comes from textColor, the local density and verticalPadding, so a density
            // change yields a new colour on recomposition.
            val color = SurfaceStyling.adjustedColor(textColor, density, verticalPadding, engine)
            val horizontalPadding = this.horizontalPadding
            val styledModifier = PointerModifiers.blockInput(
                SemanticsModifiers.apply(
                    SurfaceStyling.applyLoadingModifier(modifier, style, color, horizontalPadding),
                    false,
                    SemanticsBlocks.traversalGroup
                ),
                Unit,
                MultiSuspendBlock(2, 6, null)
            )
            // The measure policy places children at top start; the second argument is true.
            val policy = BoxLayout.measurePolicy(Alignments.topStart, true)
            val keyHash = CompositeKeys.current(engine)
            val locals = engine.currentLocals()
            val materialized = ModifierMaterializer.materialize(engine, styledModifier)
            val factory = NodeSetters.constructor
            engine.startNode()
            // A new node is built from the factory only while inserting; otherwise the existing
            // node at this position is reused.
            if (engine.isInserting) {
                engine.createNode(factory)
            } else {
                engine.reuseNode()
            }
            NodeUpdater.set(engine, policy, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(engine, locals, NodeSetters.setLocals)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written when inserting or when it differs from the remembered value,
            // so unchanged hashes cause no update.
            if (engine.isInserting || engine.remembered() != keyHash) {
                KeyHashUpdater.apply(keyHash, engine, keyHash, setKeyHash)
            }
            NodeUpdater.set(engine, materialized, NodeSetters.setModifier)
            // The content runs last, after every node property is set, so it composes as a child
            // of this node.
            ContentInvoker.invoke(0, content, engine, true)
        }
        return Unit
    }
}
