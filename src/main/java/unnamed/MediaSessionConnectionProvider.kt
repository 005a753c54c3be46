/*
 * Subclass of AbstractTask for MediaSessionConnection; the constructor's Int argument is ignored.
 */
package unnamed

/**
 * Поставляет [MediaSessionConnection].
 */
class MediaSessionConnectionProvider() : AbstractTask<MediaSessionConnection>() {
    constructor(variant: Int) : this()
}
