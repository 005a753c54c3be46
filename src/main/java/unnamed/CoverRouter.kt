package unnamed

/**
 * Told of the taps on a story's cover header (StoryCoverAdapter): the author, the episode order,
 * reading and listening (with the story's age rating, for the router's age check), buying an
 * early episode, the video trailer's sound and full screen, the comments and the audio trailer.
 */
interface CoverRouter {
    fun onCoverAuthorClicked()

    fun onSortButtonTap()

    fun onStartReadingTap(ageRating: Int?)

    fun onListenButtonTap(ageRating: Int?, mode: PlaybackMode)

    fun onListenNowTap()

    fun onBuyEpisodeTap()

    fun onVideoTrailerVolumeButtonTap()

    fun onVideoTrailerFullscreenButtonTap()

    fun onShowCommentsButtonTap()

    fun onPlayTrailerTap()
}
