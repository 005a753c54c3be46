package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The episode's video being watched, as the series tracks it. */
class DefaultMediaTracker(val story: Story) {
    var mediaId: String = ""
}
