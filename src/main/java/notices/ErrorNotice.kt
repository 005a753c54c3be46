// NoticeFactory's error notices under the top-level names the controllers import: of a string resource (the accept-terms
// controller's errorNotice) and of a message (the password entry's createNotice).
package notices

import android.content.Context
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

fun errorNotice(id: Int, nullCheckMessage: String, context: Context): NoticeItem = NoticeFactory.errorNotice(id, nullCheckMessage, context)

fun createNotice(message: String): NoticeItem = NoticeFactory.error(message)
