package unnamed

/**
 * Binds the base type parameter to DbEntry and adds no members.
 */
class DbEntryHolder2 : GenericTypeBase<DbEntry> {
    constructor() : super()

    // The int argument is not used.
    constructor(marker: Int) : super()
}
