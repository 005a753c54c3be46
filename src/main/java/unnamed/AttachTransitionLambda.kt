/*
 * Emits the view itself, then, when it is a ViewGroup, hands the collector a sequence built from
 * its children.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class AttachTransitionLambda(private val view: View) {
    suspend operator fun invoke(collector: Collector2<View>) {
        collector.accept(view)
        if (view is ViewGroup) {
            collector.collect(NestedViewSequence(ViewGroupChildren(view)))
        }
    }
}
