/*
 * AbstractTask over MediaSessionConnection; the Int constructor ignores its argument.
 */
package unnamed

class PyValueHolder() : AbstractTask<MediaSessionConnection>() {
    constructor(i: Int) : this()
}
