// The notices a sign-in screen shows, under the names its screens import from here.
package notices

import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

typealias NoticeQueue = ReceiveChannel<NoticeItem>

typealias NoticeStream = ReceiveChannel<NoticeItem>
