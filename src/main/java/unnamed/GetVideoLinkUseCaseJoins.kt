package unnamed

/** The link an episode's video plays from: its "videoEpisodesUrl" (as the cover reads it), null without one. */
operator fun GetVideoLinkUseCase.invoke(episode: EpisodeInfo): String? =
    episode.episode.getString("videoEpisodesUrl")?.takeIf { it.isNotEmpty() }
