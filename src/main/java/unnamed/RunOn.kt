/*
 * Runs block in context through withContext, suspending the caller, and returns block's result.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
