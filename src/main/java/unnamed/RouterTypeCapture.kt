package unnamed

/** Fixes the type argument to StoryRouter, for PlaybackViewModel's look-up in the container; the Int argument is ignored. */
class RouterTypeCapture(i: Int) : TypeReference<StoryRouter>()
