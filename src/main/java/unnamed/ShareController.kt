/*
 * Shares a story as text from the main activity and reports the share to analytics. The work is
 * bracketed by scheduleLaunch and finishLaunch. AppError failures show a generic error message and
 * come back as LoadFailure; other exceptions propagate after finishLaunch runs.
 */
package unnamed

import com.parse.ParseUser
import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.services.AccountSession

class ShareController(
    private val activity: MainActivity,
    private val shareService: Stories,
) : BaseTask() {

    /**
     * Steps run in order: load the story, read the user id, build the link, format the message,
     * open the share sheet, then track; analytics is recorded only after shareText returns.
     */
    suspend fun shareProduct(product: ShareRequest): LoadResult<ShareOutcome> = try {
        activity.scheduleLaunch()
        // The loaded story is cast to ContentEvent; a different type throws ClassCastException,
        // which the AppError handler does not catch.
        val imageUrl = shareService.loadStory(product.storyId) as ContentEvent
        val userId = AccountSession.loadUser().objectId
        val shareUrl = ShareLinks.buildShareText(
            activity, "sharing", imageUrl, userId,
        )
        val title = activity.getString(R.string.dialog_share_title)
        // The resource uses "$@" placeholders; convert them to Java format specifiers
        val message = ColorUtils.resolveString(
            R.string.message_share_text,
            activity,
        ).replace("\$@", "\$s").format(imageUrl.title, shareUrl)
        activity.shareText(title, message)
        AbTestAnalytics.launchTrack(
            AnalyticsEvent(
                title = imageUrl.title,
                id = imageUrl.storyId,
                category = product.source,
                action = product.campaign,
                label = imageUrl.contentType,
            )
        )
        LoadSuccess(ShareOutcome.DONE)
    } catch (e: AppError) {
        activity.showMessage(activity.getString(R.string.error_something_went_wrong))
        LoadFailure(e)
    } finally {
        // Runs after success, AppError and any other exception, so each scheduleLaunch is paired
        // with finishLaunch.
        activity.finishLaunch()
    }

}
