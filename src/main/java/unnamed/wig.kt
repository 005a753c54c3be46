package unnamed

/** An outlined call of the shrinker's that DispatchingFunctionReference makes. */
class wig private constructor() {
    companion object {
        /** The Compose view's drag start with transfer data; its body is not in the tree. */
        @JvmStatic fun c(): Nothing = throw NotImplementedError("wig.c")
    }
}
