package unnamed

/** The light or the dark text colours of the payment screens' palette (YooColors). */
enum class FontDefaults { LIGHT, DARK }
