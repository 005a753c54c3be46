package unnamed

import android.view.View
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

/** AndroidX's insets conversion under the name the screens call. */
object WindowInsetsHolder {
    /** [insets] of [view] as AndroidX's insets ([CompatInsets.impl]). */
    @JvmStatic
    fun toWindowStateBarsInsetsCompat(view: View, insets: WindowInsets): CompatInsets =
        CompatInsets(WindowInsetsCompat.toWindowInsetsCompat(insets, view))

    /** Converted insets; [impl] answers getInsets(type mask). */
    class CompatInsets(val impl: WindowInsetsCompat)
}
