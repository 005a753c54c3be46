package unnamed

/** The text colour that LambdaDispatcher2's button label, spinner and reading-type label share (white, as a packed colour). */
object ThemeColors {
    @JvmField val TEXT: Long = Colors.white
}
