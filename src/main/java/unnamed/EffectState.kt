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
