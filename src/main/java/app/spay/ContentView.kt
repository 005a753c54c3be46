package app.spay

/** A SPay SDK type, the view that ScopedTask kinds 7 and 13 hand the observed values to; its class is not in the tree, so nothing implements it. */
interface ContentView
