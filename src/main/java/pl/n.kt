// The release build's short name for the channel the auth screens send their notices through.
package pl

import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

typealias n = kotlinx.coroutines.channels.Channel<NoticeItem>
