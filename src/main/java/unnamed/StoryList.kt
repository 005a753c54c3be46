package unnamed

/** A list of stories, as StoryListFactory captures its type. */
class StoryList
