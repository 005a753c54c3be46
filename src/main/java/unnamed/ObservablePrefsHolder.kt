package unnamed

/**
 * Both constructors leave the same state, set only by AbstractTask's no-argument constructor.
 */
class ObservablePrefsHolder : AbstractTask<ObservablePrefs> {
    constructor() : super()

    // The int argument is not used.
    constructor(i: Int) : super()
}
