/*
 * A response type for StartPlaybackUseCase. Neither constructor stores any state.
 */
package unnamed

class StartPlaybackPlaceholder : ZResponse<StartPlaybackUseCase> {
    constructor() : super()

    constructor(marker: Int) : super()
}
