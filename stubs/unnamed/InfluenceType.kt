// Stands in for OneSignal's notification influence type (the SDK is not served): its four kinds only.
package unnamed

enum class InfluenceType { DIRECT, INDIRECT, UNATTRIBUTED, DISABLED }

/** LoadingIndicator's short name for it. */
typealias fsa = InfluenceType
