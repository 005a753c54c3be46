package unnamed

/** The empty filter of DeferredAction case 10's personalized home (another version's; not in the tree). */
object EmptyFilter {
    val INSTANCE: Any? get() = throw NotImplementedError("lost: the personalized home's empty filter")
}
