/*
 * Supplies BoxMeasurePolicy instances keyed by alignment and enabled flag, and places and emits
 * layout nodes in Compose. Two nine-entry maps, one per flag value, are filled when the object is
 * initialized, and indicationFor reads them. rememberIndication returns the shared
 * defaultIndication for one case and otherwise remembers a new policy. drawIndication takes the
 * alignment from a child's parent data and places the child, and IndicationBox emits a node with
 * the empty policy.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

object IndicationDefaults {

    /**
     * Properties initialize in declaration order, but createDefaultMap reads no other property of
     * this object, so calling it here sees no uninitialized field.
     */
    val enabledMap: CompactMap<ContentAlignment, LayoutPolicy> = createDefaultMap(true)

    val disabledMap: CompactMap<ContentAlignment, LayoutPolicy> = createDefaultMap(false)

    val defaultIndication: BoxMeasurePolicy =
        BoxMeasurePolicy(PConfigRestorer.TopStart, false)

    val emptyPolicy: EmptyLayoutPolicy = EmptyLayoutPolicy

    fun createDefaultMap(enabled: Boolean): CompactMap<ContentAlignment, LayoutPolicy> {
        // The 9 passed in matches the nine alignments put below.
        return CompactMap<ContentAlignment, LayoutPolicy>(9).apply {
            PConfigRestorer.TopStart.let { kind ->
                put(kind, BoxMeasurePolicy(kind, enabled))
            }
            PConfigRestorer.TopCenter.let { kind ->
                put(kind, BoxMeasurePolicy(kind, enabled))
            }
            PConfigRestorer.TopEnd.let { kind ->
                put(kind, BoxMeasurePolicy(kind, enabled))
            }
            PConfigRestorer.CenterStart.let { kind ->
                put(kind, BoxMeasurePolicy(kind, enabled))
            }
            PConfigRestorer.Center.let { kind ->
                put(kind, BoxMeasurePolicy(kind, enabled))
            }
            PConfigRestorer.CenterEnd.let { kind ->
                put(kind, BoxMeasurePolicy(kind, enabled))
            }
            PConfigRestorer.BottomStart.let { kind ->
                put(kind, BoxMeasurePolicy(kind, enabled))
            }
            PConfigRestorer.BottomCenter.let { kind ->
                put(kind, BoxMeasurePolicy(kind, enabled))
            }
            PConfigRestorer.BottomEnd.let { kind ->
                put(kind, BoxMeasurePolicy(kind, enabled))
            }
        }
    }

    /**
     * For example, indicationFor(Center, true) returns the shared instance from enabledMap, while
     * an alignment outside the nine keys gets a new, uncached policy on every call.
     */
    fun indicationFor(kind: ContentAlignment, enabled: Boolean): LayoutPolicy {
        val map = if (enabled) enabledMap else disabledMap
        return map.get(kind) ?: BoxMeasurePolicy(kind, enabled)
    }

    fun drawIndication(
        drawScope: ChildPlacer,
        bounds: MeasuredChild,
        interactionSource: ChildMeasurable,
        kind: Direction,
        boundsWidthPx: Int,
        boundsHeightPx: Int,
        fallbackKind: ContentAlignment,
    ) {
        val interaction = interactionSource.parentData()
        val pressInteraction = interaction as? ChildAlignmentData
        // When the parent data is not a ChildAlignmentData, fallbackKind decides the alignment. In
        // the packing below, a 100 by 40 child gives (100 shl 32) or 40, and the mask keeps a
        // negative height's sign bits out of the width half.
        val styleKind = pressInteraction?.alignment ?: fallbackKind
        // Width and height are packed into one long each: high 32 bits and low 32 bits.
        val style = styleKind.align(
            (bounds.width.toLong() shl 32) or (bounds.height.toLong() and 0xffffffffL),
            (boundsWidthPx.toLong() shl 32) or (boundsHeightPx.toLong() and 0xffffffffL),
            kind
        )
        ChildPlacer.place(drawScope, bounds, style)
    }

    @Composable
    @Suppress("ComposableNaming")
    fun rememberIndication(
        kind: ContentAlignment,
        enabled: Boolean,
    ): BoxMeasurePolicy {
        // TopStart with enabled false reuses the object-wide instance. Any other pair is
        // remembered and rebuilt only when kind or enabled changes.
        return if (kind == PConfigRestorer.TopStart && !enabled) {
            defaultIndication
        } else {
            remember(kind, enabled) { BoxMeasurePolicy(kind, enabled) }
        }
    }

    // Emits a single layout node with the empty policy and the given modifier.
    @Composable
    fun IndicationBox(
        modifier: Modifier,
    ) {
        // Any composer that is not a SlotComposer throws ClassCastException here.
        val composer = currentComposer as SlotComposer
        val keyHash = composer.groupKeyHash.hashCode()
        val materializedModifier = ModifierMaterializer.materialize(composer, modifier)
        val localMap = composer.localValues()
        val nodeFactory = UiNodeSetters.nodeFactory
        composer.beginReusableNode()
        // A node is created only while new content is being inserted. Otherwise the existing node
        // is reused, and the setters below then apply the policy, locals, modifier and key hash to
        // it.
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        NodeUpdater.set(composer, emptyPolicy, UiNodeSetters.setMeasurePolicy)
        NodeUpdater.set(composer, localMap, UiNodeSetters.setLocalMap)
        NodeUpdater.reconcile(composer, UiNodeSetters.onReuse)
        NodeUpdater.set(composer, materializedModifier, UiNodeSetters.setModifier)
        NodeUpdater.set(composer, keyHash, UiNodeSetters.setKeyHash)
        // Closes the node group begun above, which both branches of the if/else reach.
        composer.endGroup(true)
    }
}
