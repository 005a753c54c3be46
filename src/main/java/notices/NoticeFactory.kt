// The notices a sign-in screen makes of a message, under the name its controllers import from here.
package notices

import android.content.Context
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType

object NoticeFactory {
    fun success(message: String): NoticeItem = NoticeItem(message, NoticeType.SUCCESS)

    fun error(message: String): NoticeItem = NoticeItem(message, NoticeType.ERROR)

    /** The error notice with a string resource's text (the second argument is the null check's message). */
    fun errorNotice(id: Int, nullCheckMessage: String, context: Context): NoticeItem = error(context.getString(id))

    /** The same error notice under the name the account-not-found controller gives it. */
    fun createNotice(id: Int, nullCheckMessage: String, context: Context): NoticeItem = errorNotice(id, nullCheckMessage, context)
}
