package unnamed

/** One page of a comics episode: the image of an item of the episode's "content" (null when the item has none). */
class ComicPage(val imageUrl: String?)
