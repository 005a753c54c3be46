// The screens' one-off events (notices) arrive through a channel; a screen takes each, while it is shown, and acts
// on it. The other packages' collectors (effects, effect, g6) are this one under the names their screens use.
package events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeItem

/** The notices that a screen shows, as its controller sends them. */
typealias NoticeQueue = ReceiveChannel<NoticeItem>

/** Takes each event from [events] while the caller is in the composition and hands it to [action]. */
@Composable
fun <T> CollectEvents(events: ReceiveChannel<T>, action: suspend (T) -> Unit) {
    val current by rememberUpdatedState(action)
    LaunchedEffect(events) {
        for (event in events) current(event)
    }
}
