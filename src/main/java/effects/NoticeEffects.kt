// The notice collector (events.CollectEvents) under the names the sign-in screens import from here.
package effects

import androidx.compose.runtime.Composable
import events.CollectEvents as collectEvents
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Every function here forwards unchanged to events.CollectEvents. Each call starts one
 * LaunchedEffect keyed on the channel and always runs the latest action passed in.
 */
@Composable
fun <T> CollectEvents(events: ReceiveChannel<T>, action: suspend (T) -> Unit) = collectEvents(events, action)

@Composable
fun <T> NoticeEffect(notices: ReceiveChannel<T>, action: suspend (T) -> Unit) = collectEvents(notices, action)

@Composable
fun <T> CollectNotices(notices: ReceiveChannel<T>, action: suspend (T) -> Unit) = collectEvents(notices, action)

/**
 * Items taken from a channel are removed from it, so two of these calls on one channel would split
 * its notices between them. Each channel should be collected by one call only.
 */
@Composable
fun <T> CollectEffect(effects: ReceiveChannel<T>, action: suspend (T) -> Unit) = collectEvents(effects, action)

@Composable
fun <T> CollectAsEffect(effects: ReceiveChannel<T>, action: suspend (T) -> Unit) = collectEvents(effects, action)

/**
 * The receiver forms pass the receiver channel on as the events argument.
 */
@Composable
fun <T> ReceiveChannel<T>.notice(action: suspend (T) -> Unit) = collectEvents(this, action)

@Composable
fun <T> ReceiveChannel<T>.collectAsEffect(action: suspend (T) -> Unit) = collectEvents(this, action)

@Composable
fun <T> ReceiveChannel<T>.collectOnEffect(action: suspend (T) -> Unit) = collectEvents(this, action)
