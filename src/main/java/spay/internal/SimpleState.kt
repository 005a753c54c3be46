package spay.internal

/** A SPay state with no data of its own (the parent of EnabledState and IdleState). */
abstract class SimpleState
