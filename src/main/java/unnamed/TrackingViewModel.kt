package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The rating dialog's model (TrackingFragment): the screens it asks the dialog to open. What sends them is not
 * in the tree (another version's model, UserViewModel, opens the store page instead), so none is sent yet.
 */
class TrackingViewModel : ViewModel() {
    val navigationEvent = NavigationEvents<TrackingNavigation>()
}

/** Where the rating dialog goes. */
sealed interface TrackingNavigation

/** Open the story [shortStory] (its text id). */
class OpenStory(val shortStory: String) : TrackingNavigation

/** A model's one-off events: each event sent reaches one collector of [observe] once. */
class NavigationEvents<T> {
    private val channel = Channel<T>(Channel.BUFFERED)

    fun send(event: T) {
        channel.trySend(event)
    }

    fun observe(): Flow<T> = channel.receiveAsFlow()
}
