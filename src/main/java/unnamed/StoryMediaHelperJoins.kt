package unnamed

import android.content.Context

/** The application context that App keeps, under the name the reader's loader calls. */
fun applicationContext(): Context = ContextUtil.appContext

/** A story's episodes, under the name the reader's loader calls ([Episodes.load]). */
suspend fun Episodes.getEpisodes(story: Story): List<EpisodeInfo> = load(story)
