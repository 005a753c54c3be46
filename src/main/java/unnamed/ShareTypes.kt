package unnamed

import android.content.Context

/*
 * What sharing a story (ShareController) takes and gives.
 */

/** The base of the activity's use cases. */
abstract class BaseTask

/** A story to share ([storyId]), with the campaign and the place ([source]) it is shared from, as analytics reports them. */
class ShareRequest(val storyId: String, val campaign: String?, val source: String?)

/** How a share ended. */
enum class ShareOutcome { DONE }

/** What a load gives: its value, or the error that stopped it. */
sealed class LoadResult<out T>

class LoadSuccess<out T>(val value: T) : LoadResult<T>()

class LoadFailure(val error: Throwable) : LoadResult<Nothing>()

/** A string of the app's resources, in the context's language. */
object ColorUtils {
    @JvmStatic
    fun resolveString(id: Int, context: Context): String = context.getString(id)
}
