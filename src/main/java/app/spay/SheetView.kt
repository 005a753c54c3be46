package app.spay

/** A SPay SDK type, the sheet view that ScopedTask kinds 18 and 25 hand the observed values to; its class is not in the tree, so nothing implements it. */
interface SheetView
