package unnamed

import androidx.lifecycle.MediatorLiveData

/** The player's live state that PlayerViewModel merges from the media session's playback state and metadata. */
open class MediatorData : MediatorLiveData<Any?>()
