package unnamed

import androidx.lifecycle.ViewModel

/**
 * The first poll dialog's view model (the activity's, so it outlives the dialog): holds the poll's
 * store, wired to the app (FirstPollStore() is the shape builder's constructor of the merged class).
 */
class PollViewModel : ViewModel() {
    val coordinator = newFirstPollStore()
}
