/*
 * Dialog fragment that applies a style and a theme in onCreate.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.DialogFragment

open class ThemedDialogFragment : DialogFragment() {

    /**
     * Subclasses override this to pick a theme; with 0, DialogFragment chooses a theme that
     * matches the style.
     */
    open val themeId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // style 1: dialog without a title
        setStyle(1, themeId)
    }
}
