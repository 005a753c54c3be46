package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope

/*
 * What the full-screen video's steps (ReferenceInvoker cases 5 and 6) call under their own names.
 */

/** The lifecycle's coroutine scope (made on first use, cancelled when the lifecycle is destroyed). */
fun Coroutines.getOrCreateScope(lifecycle: Lifecycle): LifecycleCoroutineScope = lifecycle.coroutineScope
