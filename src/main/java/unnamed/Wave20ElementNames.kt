// Issue 5's element names left by wave 19 (wave 20): the faces that the decompiled modifier nodes and elements
// extend, written with the members they override (the library's own are sealed, internal, or absent at 1.7.5).
package unnamed

/** The element base that ConfiguredNodeElement extends: Compose's element over the tree's modifier node. */
typealias NodeElementBase = ModifierNodeElement<StateHolder>

/** Compose-ui's vector node (sealed in the library): a piece of a vector image that draws itself into the scope. */
abstract class DrawNode {
    abstract fun draw(scope: PainterHelper)
}

/**
 * Foundation's insets-consuming node as ConsumedInsetsProvider implements it: entered and left with its place in the
 * tree, found by the other providers under its key.
 */
interface InsetsNode {
    fun onEnter()

    fun onExit()

    fun getKey(): Any
}

/** A node that widens its touch bounds by a padding packed with [PaddingPacker] (foundation 1.8's face). */
interface PaddingProvider {
    fun computePadding(): Long
}

/** Packs four paddings in pixels (start, top, end, bottom) into one Long, 16 bits each, start highest. */
object PaddingPacker {
    @JvmStatic
    fun pack(start: Int, top: Int, end: Int, bottom: Int): Long =
        ((start.toLong() and 0xFFFF) shl 48) or ((top.toLong() and 0xFFFF) shl 32) or
            ((end.toLong() and 0xFFFF) shl 16) or (bottom.toLong() and 0xFFFF)
}

/** The packed padding of no expansion: all four sides 0. */
object PackedPadding {
    const val NONE: Long = 0L
}
