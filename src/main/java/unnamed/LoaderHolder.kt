package unnamed

/**
 * Токен обобщённого типа [MediaPlayerController].
 */
class LoaderHolder() : TypeHolder<MediaPlayerController>() {
    // Значение аргумента не используется.
    constructor(flag: Int) : this()
}
