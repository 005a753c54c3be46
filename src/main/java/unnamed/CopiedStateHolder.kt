package unnamed

/**
 * ScreenActionThunk's kind 9: another version's state holder, of which the thunk makes a copy (StateHolder is
 * Compose's modifier node). Nothing implements it, and the copy's body is not in the tree.
 */
interface CopiedStateHolder {
    companion object {
        fun from(holder: CopiedStateHolder): Any? = throw NotImplementedError("lost: the copy of a state holder")
    }
}
