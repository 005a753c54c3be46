package app.spay

/** A SPay SDK type, the card panel that ScopedTask kind 26 hands the observed values to; its class is not in the tree, so nothing implements it. */
interface CardPanel
