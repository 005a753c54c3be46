// The names LocalPushReceiver gives Kodein's direct retrieval.
package fenbenor.me.features.localPushes

import org.kodein.di.DirectDIAware
import org.kodein.di.instance

/** The instance bound for [T] in the container (Kodein's `instance()`), as the receiver takes its scheduler. */
inline fun <reified T : Any> DirectDIAware.resolve(): T = instance()
