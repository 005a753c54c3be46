package app.spay

/** A SPay SDK type, the dialog view that ScopedTask kind 14 hands the observed values to; its class is not in the tree, so nothing implements it. */
interface DialogView
