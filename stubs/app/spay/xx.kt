// Stand-in for the SPay SDK's shrunk payment screen holder (xx) that ClickDispatcher's code 28 casts to: only its overlay view; nothing implements it (no SDK screen exists here).
package app.spay

import android.view.View

interface xx {
    /** The overlay that the click shows. */
    val f: View
}
