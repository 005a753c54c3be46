package app.spay

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

/**
 * ScopedTask kind 21's collector: each value goes to [presenter] with [context] (variant [kind]).
 * The presenter's handling is not in the tree, so a value that arrives is not handled
 * (NotImplementedError).
 */
class ContextCollector(
    @JvmField val kind: Int,
    @JvmField val presenter: ScreenPresenter,
    @JvmField val context: Context,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw NotImplementedError("the SPay presenter's handler $kind is not in the tree")
    }
}
