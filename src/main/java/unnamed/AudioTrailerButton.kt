package unnamed

/** The cover's audio trailer button: shown when the story has a trailer, and whether the trailer plays. */
data class AudioTrailerButton(val visible: Boolean, val isPlaying: Boolean) {
    companion object {
        @JvmField
        val HIDDEN = AudioTrailerButton(false, false)
    }
}
