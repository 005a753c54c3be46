package app.spay

/** A SPay SDK type, the presenter that ScopedTask kind 21 hands the collected values to, with a context; its class is not in the tree, so nothing implements it. */
interface ScreenPresenter
