package unnamed

import androidx.lifecycle.Observer

/** What the older payment sheet (MediaUtils.BindLocalContext) observes its payment events with: a LiveData observer. */
typealias EventObserver = Observer<Any?>
