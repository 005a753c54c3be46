package unnamed

/** The catalog's content types, under the name the progress, navigation and search code give them. */
typealias StoryType = ChatType
