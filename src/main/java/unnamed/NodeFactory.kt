// The layout node's constructor and setters under another name (Kotlin callers): NodeSetters, ComposeUiNode.Companion's.
package unnamed

typealias NodeFactory = NodeSetters
