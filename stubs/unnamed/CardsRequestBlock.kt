// Stand-in for the SPay SDK's cards request (the merged suspend lambda that the helpers screen's view model,
// CardsViewModel, launches when its cards are asked for; kind 12). Its body is not in the tree: it does nothing.
package unnamed

import kotlin.coroutines.Continuation

class hd0(val owner: Any?, completion: Continuation<*>?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}
