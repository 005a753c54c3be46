package unnamed

/** The comments sheet's loaded state: the story's comment count is known, so the header shows. */
class Ready(val count: Int)
