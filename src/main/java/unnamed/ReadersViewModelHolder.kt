package unnamed

/**
 * Fixes the base type argument to ReadersViewModel; the class adds no behaviour.
 */
class ReadersViewModelHolder : GenericTypeBase<ReadersViewModel> {
    constructor() : super()

    // The int argument is not used.
    constructor(marker: Int) : super()
}
