package unnamed

import android.content.Context

/** The application context that App keeps, under the name the reader's loader calls. */
fun applicationContext(): Context = ContextUtil.appContext

/** A story's episodes, under the name the reader's loader calls ([Episodes.load]). */
suspend fun Episodes.getEpisodes(story: Story): List<EpisodeInfo> = load(story)

/** The story's fields as calls, the form the reader's loader uses (the reader's screens read them as properties). */
fun Story.objectId(): String = getObjectId()
fun Story.imageUrl(): String? = getCoverImage()
fun Story.description(): String? = story.getString("description")
/** A story without a known format is read as a chat. */
fun Story.type(): ChatType = getContentType() ?: ChatType.chat
