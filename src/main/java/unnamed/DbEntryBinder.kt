package unnamed

/**
 * Fixes the base type argument to DbEntry and adds no behaviour.
 */
class DbEntryBinder : GenericTypeBase<DbEntry> {
    constructor() : super()

    // The int argument is not used.
    constructor(marker: Int) : super()
}
