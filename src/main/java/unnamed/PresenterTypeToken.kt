package unnamed

/**
 * Captures StoryRouter as the type argument for the dependency lookup.
 */
class PresenterTypeToken() : TypeCapture<StoryRouter>() {
    // The argument only tells this constructor apart from the no-argument one.
    constructor(marker: Int) : this()
}
