/*
 * TypeToken subclass fixed to StoryRouter; the Int constructor argument is ignored.
 */
package unnamed

class RouterTypeToken() : TypeToken<StoryRouter>() {
    constructor(variant: Int) : this()
}
