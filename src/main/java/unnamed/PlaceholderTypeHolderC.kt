/*
 * Declares a TypeHolder of StoryRouter; its Int constructor ignores the argument.
 */
package unnamed

class PlaceholderTypeHolderC() : TypeHolder<StoryRouter>() {
    constructor(ignored: Int) : this()
}
