package unnamed

/** A three-argument callback: a composable body with a receiver (its receiver, the composer, the changed mask), or a screen's submission of three values. */
interface ComposeRenderer : (Any?, Any?, Any?) -> Any?
