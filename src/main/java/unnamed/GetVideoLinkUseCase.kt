package unnamed

/** Finds the link a video plays from (the cover's model only holds it; the video screen runs it). */
class GetVideoLinkUseCase : BaseUseCase()
