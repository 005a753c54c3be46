// The notices' channel a sign-in preview remembers and hands its screen as the notices (as the other previews make
// it with remember { Channel<Notice>() }), under the name the passport profile preview imports from here.
package email

import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

typealias EmailTextState = Channel<NoticeItem>
