// The notices' channel a sign-in preview remembers and hands its screen as the notices (as the other previews make
// it with remember { Channel<Notice>() }), under the name the finishing-success and password-create previews import from here.
package pl

import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

typealias EmailTextState = Channel<NoticeItem>
