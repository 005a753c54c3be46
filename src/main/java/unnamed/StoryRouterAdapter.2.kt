package unnamed

class StoryRouterAdapter : BaseAdapter2<StoryRouter> {
    constructor() : super()

    /**
     * The Int argument is never read; both constructors make the same super() call.
     */
    constructor(ignored: Int) : super()
}
