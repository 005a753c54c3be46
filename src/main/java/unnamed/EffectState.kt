package unnamed

/**
 * ScreenActionThunk's last kind: another version's state that picks a platform effect for its source (the
 * API 31 one, the older one, or none when it has no effect). Nothing implements it; the effects themselves
 * are not in the tree.
 */
interface EffectState {
    val effect: Any?
    val source: Any?
}

/** The effect made on API 31 and later (its body is not in the tree). */
object Api31Effects {
    fun create(source: Any?): Any = throw NotImplementedError("lost: the API 31 effect")
}

/** The effect below API 31 and the absent one (not in the tree). */
object EffectDefaults {
    val LEGACY: Any get() = throw NotImplementedError("lost: the effect below API 31")
    val NONE: Any get() = throw NotImplementedError("lost: the absent effect")
}
