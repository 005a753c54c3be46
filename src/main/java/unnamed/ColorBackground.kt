package unnamed

/** The light or the dark background colours of the payment screens' palette (YooColors). */
enum class ColorBackground { LIGHT, DARK }
