/*
 * Subclass of njf over a Result of a nullable RankingSectionUseCase; the Int constructor discards
 * its argument.
 */
package unnamed

class OptionalResultAdapter() : njf<Result<RankingSectionUseCase?>>() {
    constructor(i: Int) : this()
}
