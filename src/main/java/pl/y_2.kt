// The release build's short names for the channel end that the auth screens take their notices from: y_2 of any
// element type, y of notices.
package pl

import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

typealias y_2<T> = ReceiveChannel<T>

typealias y = ReceiveChannel<NoticeItem>
