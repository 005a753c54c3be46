package unnamed

/** How far the audio service has prepared the current media; progress is saved only once prepared. */
enum class PrepareStatus { NotPrepared, Preparing, Prepared }
