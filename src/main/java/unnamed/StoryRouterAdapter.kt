/*
 * TypeToken subclass for StoryRouter; the Int constructor ignores its argument.
 */
package unnamed

class StoryRouterAdapter(): TypeToken<StoryRouter>() {
    constructor(i: Int) : this()
}
