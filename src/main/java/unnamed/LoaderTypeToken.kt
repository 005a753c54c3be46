package unnamed

/**
 * Subclassing keeps LoadState readable as the generic superclass's type argument.
 */
class LoaderTypeToken: TypeCapture<LoadState>()
