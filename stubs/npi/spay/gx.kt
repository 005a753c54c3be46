// Stand-in for the FP SDK's instance start task under the SPay build's shrunk name (not in the tree): the SDK never runs here, so it starts nothing.
package npi.spay

import kotlin.coroutines.Continuation

class gx(val client: Any?, val request: Any?, completion: Continuation<*>?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
