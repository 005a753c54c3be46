package app.spay

/** Thrown when a screen reads its view binding after the view is gone (or before it exists). */
object MissingBindingError : IllegalStateException("The view binding is read outside the view's lifetime")
