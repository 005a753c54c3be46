/*
 * AbstractTask over AudioSegmentLoader; the Int constructor discards its argument and calls the
 * no-argument one.
 */
package unnamed

class AudioSegmentTask() : AbstractTask<AudioSegmentLoader>() {
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int) : this()
}
