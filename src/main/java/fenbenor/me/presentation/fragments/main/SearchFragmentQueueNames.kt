package fenbenor.me.presentation.fragments.main

import unnamed.PendingCallbackQueue
import unnamed.SubmissionToken

/*
 * SearchFragment's name for its pending callback queue's release (the other version's fragment
 * calls it finishKey on the same queue, its suggestionsAdapterHelper, when its pending click is
 * replaced or dropped).
 */

/** Releases [token]: the queue stops treating it as the current key. */
fun PendingCallbackQueue.release(token: SubmissionToken) = finishKey(token)
