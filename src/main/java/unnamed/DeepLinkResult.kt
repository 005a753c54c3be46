package unnamed

/** What handling an app link did: nothing, or opened a screen (then the launch is finished). */
enum class DeepLinkResult { None, Opened }

typealias SchemeResult = DeepLinkResult
