// Stand-in for Compose 1.8's semantics-owner and autofill-listener internals that ChangeDispatcher (a copy of that version's SemanticsOwner) uses; the build's Compose 1.7.5 has none, so nothing makes or feeds one.
package unnamed

import android.view.View
import android.view.autofill.AutofillValue
import androidx.collection.IntObjectMap
import androidx.collection.MutableIntObjectMap
import androidx.collection.MutableIntSet
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.text.AnnotatedString

/** The semantics configuration of a node. */
typealias PropertyConfig = SemanticsConfiguration

/** The keys of a configuration; contains tells whether a key is set. */
val SemanticsConfiguration.props: SemanticsConfiguration get() = this

/** The edited text of a text field. */
typealias TextHolder = AnnotatedString

/** The nodes by their semantics id. */
typealias SourceProvider = IntObjectMap<SemanticsInfoNode>
typealias SourceProviderImpl = MutableIntObjectMap<SemanticsInfoNode>

/** A layout node as the semantics owner sees it: its semantics id and its current configuration. */
interface SemanticsInfoNode {
    val id: Int
    fun config(): PropertyConfig?
}

/** The unmerged semantics node the owner builds over its root. */
class UnmergedSemanticsNode(
    val outerNode: Modifier.Node,
    val mergingEnabled: Boolean,
    val info: SemanticsInfoNode,
    val config: PropertyConfig,
)

/** A list that grows as entries are added; only the first size entries of content are in use. */
class GrowableList<T>(initialCapacity: Int) {
    var content: Array<Any?> = arrayOfNulls(initialCapacity)
    var size: Int = 0

    fun add(element: T) {
        if (size == content.size) content = content.copyOf(maxOf(1, size * 2))
        content[size++] = element
    }
}

/** Something told of a node's semantics change. */
interface ChangeSubscriber

/** The platform autofill service: a field's presence and its new value. */
interface AutofillNotifier {
    fun notifyPresence(view: View, id: Int, present: Boolean)
    fun notifyValue(view: View, id: Int, value: AutofillValue)
}

/** The autofill listener: tells the platform about changed fields of target and keeps the autofillable ids. */
class ValueChangeTracker(val notifier: AutofillNotifier, val target: View) : ChangeSubscriber {
    val activeIds = MutableIntSet()
}

/** A field's autofill value. */
interface ValueInfo
class ValueInfoImpl(val value: AutofillValue) : ValueInfo

/** The kinds of autofill data a field takes. */
enum class Kinds { None, textInput, toggle, list, date }

/** The semantics keys the autofill listener reads. Compose 1.7.5 keeps its data-kind key internal, and no
 *  modifier of this build sets kindKey or valueKey, so no changed value is reported, only presence. */
object SemanticKeys {
    val textKey: SemanticsPropertyKey<AnnotatedString> = SemanticsProperties.EditableText
    val toggleKey = SemanticsProperties.ToggleableState
    val kindKey: SemanticsPropertyKey<Kinds> = SemanticsPropertyKey("AutofillKind")
    val valueKey: SemanticsPropertyKey<ValueInfo> = SemanticsPropertyKey("AutofillValue")
    val activeKey: SemanticsPropertyKey<*> = SemanticsKeysBridge.onAutofillText()
}
