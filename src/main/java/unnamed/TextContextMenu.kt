// The text context menu that CallbackDispatcher's case 8 fills: the menu's components (items, the
// platform's text-classifier items, separators), and the entries a builder collects for the menu to show.
package unnamed

import android.content.Context
import android.os.Build
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/** What a text's context menu offers, in order. */
class ContextMenuData(val components: List<Any?>)

/** A menu item: its label, an icon resource (0: none), and what a tap does with the menu's session. */
class ContextMenuItem(val key: Any?, val label: String, val iconRes: Int, val onClick: (MenuSession) -> Unit)

/** An item the platform's text classifier offers (open a link, dial a number), shown from Android 9 on. */
class PlatformMenuItem(val classification: TextClassification, val actionIndex: Int)

/** A line between groups of items. */
object MenuSeparator

/** The open menu: closing it ends the session. */
interface MenuSession {
    fun close()
}

/** One shown entry: its label (a composable returning the text), its icon (a composable, or none) and its tap. */
class ContextMenuEntry(val label: Any?, val icon: Any?, val onClick: () -> Any?)

/** Marks a separator among the entries. */
object MenuMarkers {
    @JvmField val SEPARATOR = Any()
}

/** Collects the entries of a context menu in order. */
class ContextMenuBuilder {
    val entries: MutableList<Any?> = ArrayList()

    companion object {
        /** Adds an item ([mask]: the compiled defaults' bits; no modifier is given here). */
        @JvmStatic
        fun item(builder: ContextMenuBuilder, label: Any?, icon: Any?, onClick: () -> Any?, mask: Int) {
            builder.entries.add(ContextMenuEntry(label, icon, onClick))
        }
    }
}

/** An item's label, as a composable that returns the text. */
class ItemLabel(val item: ContextMenuItem, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? = item.label
}

/** An item's icon, drawn from its resource. */
class ItemIcon(val item: ContextMenuItem, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as Composer
        ScreenComposeCalls.icon(ResourceResolversKt.painterResource(item.iconRes, c, 0), null, Color.Unspecified.value.toLong(), c)
        return Unit
    }
}

/** A tap on an item: runs it with the menu's session. */
class ItemClick(val kind: Int, val item: ContextMenuItem, val session: MenuSession) : () -> Any? {
    override fun invoke(): Any? {
        item.onClick(session)
        return Unit
    }
}

/** Adds the platform's text-classifier action of [item] to the menu: a tap runs the action's intent. */
object PlatformMenuItems {
    @JvmStatic
    fun add(builder: ContextMenuBuilder, context: Context, item: PlatformMenuItem) {
        if (Build.VERSION.SDK_INT < 28) return
        val action = item.classification.actions.getOrNull(item.actionIndex) ?: return
        builder.entries.add(ContextMenuEntry(action.title.toString(), null) {
            action.actionIntent.send()
        })
    }
}
