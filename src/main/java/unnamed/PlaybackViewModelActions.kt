package unnamed

/* The compact player's view of PlaybackViewModel (MediaActionJob): its connection, events and use cases. */
fun PlaybackViewModel.getMediaSessionConnection3(): MediaSessionConnection = mediaSessionConnection

fun PlaybackViewModel.getEvents2(): AnalyticsEventFactory = events

fun PlaybackViewModel.getRouter(): Lazy<StoryRouter> = lazyOf(router)

fun PlaybackViewModel.getPausePlaybackUseCase(): Lazy<PausePlaybackUseCase> = lazyOf(pausePlaybackUseCase)

fun PlaybackViewModel.getShareUseCase(): Lazy<ShareUseCase> = lazyOf(shareUseCase)

/** The player events' context; this version's AnalyticsEventFactory keeps none, so none is added. */
val AnalyticsEventFactory.media: String? get() = null
val AnalyticsEventFactory.source: String? get() = null
val AnalyticsEventFactory.session: String? get() = null

/** Shares the story as the share button does. */
suspend fun ShareController.share(request: ShareRequest) = shareProduct(request)
