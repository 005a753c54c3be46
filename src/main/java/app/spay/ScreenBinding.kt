package app.spay

/** A SPay SDK type, the view binding that ScopedTask kind 5 hands the observed values to; its class is not in the tree, so nothing implements it. */
interface ScreenBinding
