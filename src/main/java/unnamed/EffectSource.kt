// The notices a sign-in screen shows, as its other versions name their channel.
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

typealias EffectSource = ReceiveChannel<NoticeItem>
