// Another name a modifier node gives NodeLocals (its read of a composition local).
package unnamed

typealias CompositionLocalReader = NodeLocals
