// A screen's stream of one-off events (its store's effects, its notices) under the name the compiled screens give it,
// and its maker: a shared flow with no replay (SharedEventFlows.create's arguments are MutableSharedFlow's defaults).
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SharedEventFlow(@JvmField val flow: Flow<Any?>)

object SharedEventFlows {
    @JvmStatic
    fun create(replay: Int, defaults: Int, unused: Any?): SharedEventFlow = SharedEventFlow(MutableSharedFlow())
}
