package unnamed

/**
 * Fixes TypeMarker's type argument to ShareUseCase; both constructors build the same marker.
 */
class TypeShareUseCaseHolder : TypeMarker<ShareUseCase> {
    constructor() : super()

    // The argument is ignored.
    constructor(value: Int) : super()
}
