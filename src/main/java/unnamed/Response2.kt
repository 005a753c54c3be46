package unnamed

/** The scope a disposable effect runs in (its handle is made with onDispose), under the name the merged lambdas give it. */
typealias Response2 = androidx.compose.runtime.DisposableEffectScope
