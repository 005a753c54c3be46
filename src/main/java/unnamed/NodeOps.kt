// Other names the screens give androidx.compose.ui.node.ComposeUiNode.Companion's setters; see NodeSetters.
package unnamed

typealias NodeOps = NodeSetters
typealias UiNodeCompanion = NodeSetters
typealias UiNodeOps = NodeSetters
