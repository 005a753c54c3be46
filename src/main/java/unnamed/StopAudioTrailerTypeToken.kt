/*
 * Subclasses njf with StopAudioTrailerUseCase as its fixed type argument.
 */
package unnamed

class StopAudioTrailerTypeToken() : njf<StopAudioTrailerUseCase>() {
    constructor(i: Int) : this()
}
