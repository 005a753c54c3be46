// Stand-in for the Branch deep-link SDK's pieces that its referring-URL parameter store (merged into
// PaymentRepository2) reads: the SDK instance's tracking switch, its request types and a query
// parameter record. The registry does not serve Branch; tracking is on until a caller turns it off.
package unnamed

import java.util.Date

/** One referring URL query parameter (such as gclid) with when it was seen and how long it holds. */
class QueryParameter() {
    var name: String? = null
    var value: String? = null
    var timestamp: Date? = null
    var isDeeplink: Boolean = false
    var validityWindow: Long = 0L

    constructor(name: String) : this() {
        this.name = name
    }

    constructor(name: String, value: String?, timestamp: Date?, validityWindow: Long) : this() {
        this.name = name
        this.value = value
        this.timestamp = timestamp
        this.validityWindow = validityWindow
    }

    override fun toString(): String =
        "QueryParameter(name=$name, value=$value, timestamp=$timestamp, isDeeplink=$isDeeplink, validityWindow=$validityWindow)"
}

class TrackingController {
    @Volatile
    var trackingDisabled: Boolean = false
}

class BranchInstance private constructor() {
    val trackingController = TrackingController()

    companion object {
        private val instance = BranchInstance()

        @JvmStatic
        fun getInstance(): BranchInstance = instance
    }
}

/** A request to the Branch server. */
open class ServerRequestRef

/** The session-open request, which carries the referring parameters. */
open class OpenRequestRef : ServerRequestRef()
