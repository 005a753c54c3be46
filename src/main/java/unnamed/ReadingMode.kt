package unnamed

/**
 * How the combo reader moves through an episode: by scrolling or by taps. The settings panel lists
 * the modes in this order, and LambdaDispatcher2's label cell reads ordinal 0 as scroll and 1 as tap.
 */
enum class ReadingMode { SCROLL, TAP }
