package unnamed

/** A lazily made value (kotlin.Lazy), under the names callers give it. */
typealias LazyValue = Lazy<Any?>
typealias LazyDelegate = Lazy<Any?>
