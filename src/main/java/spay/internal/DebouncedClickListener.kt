/*
 * Each mode wraps one click handler in a shared 400 ms throttle. A click is accepted only when at
 * least 400 ms of elapsed realtime have passed since the time stored in lastClick, and that time
 * is updated before the handler runs. Modes 0 to 3 cast target to an adapter and pass payload to
 * its onItemClick. Any other mode clears a text view and sends RESET to the screen's view model.
 */
package spay.internal

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.evtatia.sdk.kassa.payments.R

// Ignores clicks that come within 400 ms of the previous accepted one.
class DebouncedClickListener(
    val lastClick: Ref.LongRef,
    val target: Any?,
    val payload: Any?,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // target and payload must have the types that the chosen mode casts to, otherwise the
        // click throws ClassCastException.
        when (mode) {
            0 -> {
                // Example: if the last accepted click was at 1000 ms, a click at 1399 ms is
                // dropped and one at 1400 ms is accepted. Listeners that share one LongRef share
                // this window.
                if (SystemClock.elapsedRealtime() - lastClick.element >= 400L) {
                    // The time is stamped before the handler is invoked, so a handler that throws
                    // still blocks clicks for the next 400 ms.
                    lastClick.element = SystemClock.elapsedRealtime()
                    @Suppress("UNCHECKED_CAST")
                    ((target as ItemListAdapter).onItemClick as Function1<Any?, Any?>).invoke(payload as ListItem)
                }
            }
            1 -> {
                if (SystemClock.elapsedRealtime() - lastClick.element >= 400L) {
                    lastClick.element = SystemClock.elapsedRealtime()
                    (target as SelectionAdapter).onItemClick.invoke(payload as SelectionItem)
                }
            }
            2 -> {
                if (SystemClock.elapsedRealtime() - lastClick.element >= 400L) {
                    lastClick.element = SystemClock.elapsedRealtime()
                    (target as ChoiceAdapter).onItemClick.invoke(payload as ChoiceItem)
                }
            }
            3 -> {
                if (SystemClock.elapsedRealtime() - lastClick.element >= 400L) {
                    lastClick.element = SystemClock.elapsedRealtime()
                    (target as OptionAdapter).onItemClick.invoke(payload as OptionItem)
                }
            }
            else -> {
                // Any mode other than 0 to 3 ends up here, under the same 400 ms check.
                if (SystemClock.elapsedRealtime() - lastClick.element >= 400L) {
                    lastClick.element = SystemClock.elapsedRealtime()
                    (target as ViewEventSink).binding.textView?.setText(R.string.spay_empty_string)
                    ((payload as PaymentScreen).viewModel() as ScreenViewModel).onAction(ScreenAction.RESET)
                }
            }
        }
    }
}
