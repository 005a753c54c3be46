/*
 * Subclasses TypeToken with InputMethodManager as its fixed type argument.
 */
package unnamed

import android.view.inputmethod.InputMethodManager

class InputMethodManagerTypeToken : TypeToken<InputMethodManager>()
