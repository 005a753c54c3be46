/*
 * Declares an Adapter over nullable EpisodesRepository; the Int constructor ignores its argument.
 */
package unnamed

class SectionLoader : Adapter<EpisodesRepository?> {
    constructor() : super()

    @Suppress("UNUSED_PARAMETER")
    constructor(id: Int) : super()
}
