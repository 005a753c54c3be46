package unnamed

/**
 * Subclassing keeps the YooKassa dialog readable as the generic superclass's type argument: the argument its view
 * model's factory is bound with.
 */
class DialogTypeToken(@Suppress("UNUSED_PARAMETER") variant: Int) : TypeCapture<YooKassaDialogFragment>()
