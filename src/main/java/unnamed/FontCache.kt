package unnamed

/**
 * A merged class of small listeners under one shrunk name, each picked by [kind]. Kind 9 is
 * AudioFocusHelper's audio focus change listener: it keeps whether the helper holds focus (a gain,
 * AUDIOFOCUS_GAIN and its transient forms, is positive; a loss negative). The other kinds' bodies
 * (CoverDotsMenu's error handler, kind 21) are not in the tree.
 */
class FontCache(@JvmField val owner: Any?, @JvmField val kind: Int) : (Int) -> Unit {
    override fun invoke(focusChange: Int) {
        when (kind) {
            9 -> {
                val helper = owner as AudioFocusHelper
                synchronized(helper.lock) {
                    helper.focusGranted = focusChange > 0
                }
            }
            else -> throw NotImplementedError("lost: FontCache kind $kind")
        }
    }
}
