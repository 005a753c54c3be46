/*
 * Handles a click at most once per 400 ms window. If enough time has passed, it records the time,
 * hides the soft keyboard and dispatches PRIMARY_CLICK for action 0, or SECONDARY_CLICK for any
 * other action, to the fragment's ScreenViewModel.
 */
package app.spay

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import kotlin.jvm.internal.Ref

class DebouncedClickListener(
    val lastClickTime: Ref.LongRef,
    val fragment: ScreenFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                // lastClickTime is a shared Ref, so listeners built with the same Ref debounce
                // together; for example, last 1000 ms and now 1300 ms gives 300 < 400 and the
                // click is ignored, while 1400 ms is handled.
                if (SystemClock.elapsedRealtime() - lastClickTime.element >= behaviour) {
                    lastClickTime.element = SystemClock.elapsedRealtime()
                    (fragment.requireActivity().also {
                        // Falls back to a new View when nothing has focus.
                        val view = it.currentFocus ?: View(it)
                        val inputMethodManager =
                            it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    })

                    (fragment.getViewModel() as ScreenViewModel).dispatch(ScreenAction.PRIMARY_CLICK)
                }
            }
            else -> {
                if (SystemClock.elapsedRealtime() - lastClickTime.element >= behaviour) {
                    lastClickTime.element = SystemClock.elapsedRealtime()
                    (fragment.requireActivity().also {
                        val view = it.currentFocus ?: View(it)
                        val inputMethodManager =
                            it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    })

                    (fragment.getViewModel() as ScreenViewModel).dispatch(ScreenAction.SECONDARY_CLICK)
                }
            }
        }

    }

}

// Minimum interval between two handled clicks, in milliseconds
private const val behaviour = 400L
