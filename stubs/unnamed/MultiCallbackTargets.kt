// Stand-in for the library internals that MultiCallback's window-insets cases reach (a view's insets-callback dispatcher, Compose foundation's per-view insets holder): only the members called; nothing here is made by the app.
package unnamed

import androidx.core.graphics.Insets

/** A view's window-insets callback dispatcher: its callbacks and the last insets it saw. */
class InsetsDispatcher {
    @JvmField val callbacks = ArrayList<InsetsCallbackEntry>()
    @JvmField var lastInsets: Insets? = null
    @JvmField var lastStableInsets: Insets? = null
}

/** One registered insets callback: its listeners. */
class InsetsCallbackEntry {
    @JvmField val listeners = ArrayList<Any?>()
}

/** An inset value that is kept and replaced. */
class MutableInsets {
    @JvmField var value: Insets = Insets.NONE
}

/** One kind of window insets as Compose keeps it: its values and whether it shows. */
class InsetsEntry {
    @JvmField val insets = MutableInsets()
    var visible = true
        private set

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }
}

/** Compose's window insets of a view: the five kinds it follows. */
class SystemBarInsets {
    @JvmField val statusBars = InsetsEntry()
    @JvmField val navigationBars = InsetsEntry()
    @JvmField val systemGestures = InsetsEntry()
    @JvmField val ime = InsetsEntry()
    @JvmField val displayCutout = InsetsEntry()
}

/** Copies inset values into their holder. */
object InsetValuesUtil {
    @JvmStatic fun assign(target: MutableInsets, values: Insets) {
        target.value = values
    }
}
