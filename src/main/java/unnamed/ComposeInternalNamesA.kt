@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose UI's internal modifier nodes and views under the names that the decompiled placement and
// effect lambdas give them: the graphics-layer node (its layer block), the z-index node, the popup's view.
package unnamed

typealias LayerModifierNode = androidx.compose.ui.graphics.BlockGraphicsLayerModifier

typealias ZIndexNode = androidx.compose.ui.ZIndexNode

typealias PopupWindowLayout = androidx.compose.ui.window.PopupLayout

/** The node's graphics-layer block. */
internal val LayerModifierNode.layerBlock: androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit get() = ComposeInternalOpsA.layerBlock(this)

/** The node's z-index. */
internal val ZIndexNode.zIndex: Float get() = ComposeInternalOpsA.zIndex(this)

/** Sets the popup's position provider (the decompiled caller casts it to a nullable type; the library's setter takes none). */
internal fun PopupWindowLayout.setPositionProvider(provider: androidx.compose.ui.window.PopupPositionProvider?) { this.positionProvider = provider!! }

/** Recomputes the popup's position. */
internal fun PopupWindowLayout.updatePosition(): Unit = ComposeInternalOpsA.updatePosition(this)
