// The notices' channel a sign-in preview remembers and hands its screen as the notices (as the other previews make
// it with remember { Channel<Notice>() }), under the name the finishing-failure preview imports from here.
package textstate

import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

typealias EmailTextState = Channel<NoticeItem>

/** A new notices' channel (a rendezvous channel, Channel's default), as the QR information preview makes it. */
fun createTextState(): EmailTextState = Channel()
