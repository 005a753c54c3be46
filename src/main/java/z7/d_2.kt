// The release build's short names for the auth screens' notice makers: r an error notice, A a success notice.
package z7

import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType

object d_2 {
    @JvmStatic fun r(message: String): NoticeItem = NoticeItem(message, NoticeType.ERROR)

    @JvmStatic fun A(message: String): NoticeItem = NoticeItem(message, NoticeType.SUCCESS)
}
