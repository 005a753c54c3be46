package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/*
 * The merged suspend lambdas (StatefulSuspendLambda and the like) are `suspend (Any?) -> Any?`
 * classes, which the JVM sees as Function2 (argument, continuation); the dispatchers launch them
 * through the Function2 form of Coroutines.launch, as the compiled code did.
 */

@Suppress("UNCHECKED_CAST")
fun Coroutines.launch(scope: CoroutineScope?, context: CoroutineContext?, start: CoroutineStart?, block: suspend (Any?) -> Any?, mask: Int): Job =
    launch(scope, context, start, block as Function2<*, *, *>, mask)
