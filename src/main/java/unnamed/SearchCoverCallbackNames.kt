package unnamed

/**
 * SearchCoverCallback's cover-open event: the tapped position, the list ("top search"), its title,
 * where it was opened from ("search") and the screen, as StoryRouter's CoverTrackingParams.
 */
@Suppress("FunctionName")
fun CoverOpenParams(position: Int, sectionId: String, sectionTitle: String?, source: String?, screen: String?): CoverTrackingParams =
    CoverTrackingParams(source, sectionId, sectionTitle, position, screen)
