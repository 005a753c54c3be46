package unnamed

import androidx.lifecycle.ViewModel

/** The first poll dialog's view model (the activity's, so it outlives the dialog): holds the poll's store. */
class PollViewModel : ViewModel() {
    val coordinator = FirstPollStore()
}
