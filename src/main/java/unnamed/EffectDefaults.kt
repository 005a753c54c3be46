package unnamed

/** The effects of ScreenActionThunk's last kind below API 31 and when there is none (not in the tree). */
object EffectDefaults {
    val LEGACY: Any get() = throw NotImplementedError("lost: the effect below API 31")
    val NONE: Any get() = throw NotImplementedError("lost: the absent effect")
}
