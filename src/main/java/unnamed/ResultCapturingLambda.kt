/*
 * On each call, stores a new result from the host into the shared reference.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ResultCapturingLambda(val resultRef: Ref.ObjectRef<HostResult>, val host: ResultHost) : () -> Unit {
    override fun invoke() {
        resultRef.element = this.host.createResult()
    }
}
