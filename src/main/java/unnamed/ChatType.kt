package unnamed

/** A story's format, the name stored in its "contentType". */
enum class ChatType { chat, prose, comics, combo, audioStory, audioPerformance, podcast, video, audioBook }

/** The reader's name for a story's format (ReaderResumeTarget stores its name). */
typealias ContentType = ChatType

/** Story.Companion's class. */
class StoryCompanion
