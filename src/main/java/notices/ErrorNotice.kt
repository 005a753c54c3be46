// NoticeFactory's error notice of a string resource under the top-level name the accept-terms controller imports.
package notices

import android.content.Context
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

fun errorNotice(id: Int, nullCheckMessage: String, context: Context): NoticeItem = NoticeFactory.errorNotice(id, nullCheckMessage, context)
