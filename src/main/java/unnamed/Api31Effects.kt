package unnamed

/** The effect of ScreenActionThunk's last kind made on API 31 and later (its body is not in the tree). */
object Api31Effects {
    fun create(source: Any?): Any = throw NotImplementedError("lost: the API 31 effect")
}
