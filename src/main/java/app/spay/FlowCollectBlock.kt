package app.spay

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow

/**
 * A screen's collector coroutine (the body launch runs): collects flow for as long as the scope
 * lives and shows each value on target. The logger shows the log text with the search matches
 * highlighted.
 */
class FlowCollectBlock(
    @JvmField val owner: Any?,
    @JvmField val flow: Flow<*>,
    completion: Continuation<*>?,
    @JvmField val target: Any?,
) : Function2<Any?, Continuation<Any?>, Any?> {

    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Unit = {
            flow.collect { value -> show(value) }
        }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private fun show(value: Any?) {
        when (val screen = target) {
            is LoggerFragment -> {
                val binding = screen._binding ?: throw BindingErrors.notAttached
                binding.logText.text = screen.highlightMatches(value as String?)
            }
            else -> throw IllegalArgumentException("No collector for ${screen?.javaClass}")
        }
    }
}
