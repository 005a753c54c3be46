// The notices a sign-in screen shows, under the package name the ESIA screen imports them from (as notices.NoticeQueue).
package queues

import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

typealias NoticeQueue = ReceiveChannel<NoticeItem>
