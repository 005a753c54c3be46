// Stand-in for the SPay SDK's card loader (not in the tree): only the suspend load that SuspendContinuation resumes.
package app.spay

import kotlin.coroutines.Continuation

interface CardsLoader {
    /** The loader's suspend body in its compiled form; [continuation] carries its state. */
    fun load(force: Boolean, continuation: Continuation<Any?>): Any?
}
