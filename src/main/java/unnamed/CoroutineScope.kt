package unnamed

/** kotlinx.coroutines' scope, under the names callers in this package give it. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias CoroutineScope2 = kotlinx.coroutines.CoroutineScope
typealias TaskScope = kotlinx.coroutines.CoroutineScope
typealias LaunchScope = kotlinx.coroutines.CoroutineScope
typealias ScopeHandle = kotlinx.coroutines.CoroutineScope

/** kotlinx.coroutines' job, under the name callers give it. */
typealias JobHandle = kotlinx.coroutines.Job

/** kotlinx.coroutines' start options, under the name callers give them. */
typealias StartMode = kotlinx.coroutines.CoroutineStart
