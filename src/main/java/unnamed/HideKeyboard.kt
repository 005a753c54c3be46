package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard from the fragment's window (its focused view, else its root view). */
fun Fragment.hideKeyboard() {
    val host = activity ?: return
    val view = host.currentFocus ?: view ?: return
    val manager = host.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}
