// The release build's short name for the sign-in screens' error notice made of a string resource: p(id, the null
// check's message, context) is the error notice with that text.
package og

import android.content.Context
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

object e_2 {
    @JvmStatic
    fun p(id: Int, nullCheckMessage: String, context: Context): NoticeItem = NoticeItem.error(context.getString(id))
}
