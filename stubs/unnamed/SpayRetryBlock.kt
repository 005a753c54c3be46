// Stand-in for the SPay SDK's login answer block (shrunk into RetryBlock; its code is not in the tree): the login request never answers, so it never runs.
package unnamed

import kotlin.coroutines.Continuation

/** The block the login request runs on its answer: nothing. */
fun RetryBlock(login: npi.spay.io_2, completion: Continuation<*>?, kind: Int): Function2<Any?, Any?, Any?> =
    object : Function2<Any?, Any?, Any?> {
        override fun invoke(p1: Any?, p2: Any?): Any? = Unit
    }
