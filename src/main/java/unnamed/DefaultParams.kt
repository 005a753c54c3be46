package unnamed

/** The default parameters of DeferredAction case 10's personalized home (another version's; not in the tree). */
object DefaultParams {
    val values: Any? get() = throw NotImplementedError("lost: the personalized home's default parameters")
}
