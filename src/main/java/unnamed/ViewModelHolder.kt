/*
 * AbstractTask over SearchStatus; both constructors call the same no-argument super constructor.
 */
package unnamed

class ViewModelHolder : AbstractTask<SearchStatus> {
    constructor() : super()

    constructor(variant: Int) : super()
}
