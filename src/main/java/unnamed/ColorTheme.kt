package unnamed

/** The light or the dark theme colours of the payment screens' palette (YooColors). */
enum class ColorTheme { LIGHT, DARK }
