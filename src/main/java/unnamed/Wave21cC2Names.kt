package unnamed

import androidx.compose.ui.node.ModifierNodeElement

// Wave 21c (c2): names that near-compiling files of package unnamed give without a declaration, joined or written
// from their users.

/** A modifier element whose node is one of the tree's StateHolder nodes (AspectRatioElement: create, update). */
typealias RedBase = ModifierNodeElement<StateHolder>

/** A failed argument check (the aspect ratio's `> 0` rule): throws IllegalArgumentException with the message. */
fun ArgumentChecks.fail(message: String): Nothing = throw IllegalArgumentException(message)
