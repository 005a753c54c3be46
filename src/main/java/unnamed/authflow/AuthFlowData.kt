// The plain data and platform pieces AuthFlowUi's helpers work on: search results mapped from the
// search API, card padding, the snackbar with its anchor, Branch invite links, layout-node texts,
// observed reads, field states, section styles and the channel collector.
package unnamed.authflow

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.google.android.material.snackbar.Snackbar
import fenbenor.me.entities.Cover
import fenbenor.me.framework.SearchV3ItemDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// ── Search ───────────────────────────────────────────────────────────────

val SearchV3ItemDto.itemCount: Int get() = storyCount
val Cover.imageUrl: String? get() = coverImage
val Cover.objectId: String? get() = storyId

/** The line under a story's title: its author. */
val Cover.caption: String? get() = author

/** The badge a story shows: its content type's icon. */
fun Cover.badge(): Int? = getContentIcon()

fun Cover.copy(objectId: String?): Cover = copy(storyId = objectId)

/** The kinds of search entity besides stories, by the key the search API gives. */
enum class SearchEntityType(@JvmField val key: String, @JvmField val label: String) {
    CATEGORY("category", "category"),
    AUTHOR("author", "author"),
    TAG("tag", "tag");

    companion object {
        @JvmStatic fun fromKey(key: String?): SearchEntityType? = values().firstOrNull { it.key == key }
    }
}

data class SearchEntity(
    val type: SearchEntityType, val id: String?, val subtitle: String?, val title: String, val itemCount: Int, val label: String,
    val highlight: String?, val textId: String? = null
) {
    /** Whether a tap can open it: it has an id or a text id to open by. */
    fun isActionable(): Boolean = !id.isNullOrBlank() || !textId.isNullOrBlank()
}

data class StoryMeta(val subtitle: String?, val description: String?, val badge: Int?, val rank: Int?)

data class SearchStory(val id: String, val cover: Cover, val meta: StoryMeta, val highlight: String?)

/** An item of a result page, by its key. */
interface ResultItem {
    fun key(): String?
}

data class SearchResultState(
    val total: Int, val reachedTotal: Boolean, val pageFilled: Boolean, val allKeysPresent: Boolean, val hasMore: Boolean
)

// ── Card padding ─────────────────────────────────────────────────────────

/** A card's rounded background with its shadow settings. */
abstract class CardBackground : Drawable() {
    @JvmField var elevation = 0f
    @JvmField var useCompatPadding = false
    @JvmField var preventCornerOverlap = false
    @JvmField var cornerRadius = 0f

    /** Recomputes the drawn bounds from bounds, or from the current ones when null. */
    abstract fun updateBounds(bounds: Rect?)
}

/** A card view with its background, whose content padding makes room for the shadow. */
interface CardDelegate {
    val background: Drawable
    val cardView: View
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}

object CardPadding {
    private const val COS_45 = 0.7071067811865476

    @JvmStatic fun horizontalPadding(elevation: Float, radius: Float, addForCorners: Boolean): Float =
        if (addForCorners) (elevation + (1 - COS_45) * radius).toFloat() else elevation

    @JvmStatic fun verticalPadding(elevation: Float, radius: Float, addForCorners: Boolean): Float =
        if (addForCorners) (elevation * 1.5f + (1 - COS_45) * radius).toFloat() else elevation * 1.5f
}

// ── Snackbar ─────────────────────────────────────────────────────────────

/** A Material snackbar and the tracker that keeps it above its anchor. */
class AppSnackbar private constructor(@JvmField val snackbar: Snackbar) {
    @JvmField var anchorTracker: AnchorTracker? = null

    var duration: Int
        get() = snackbar.duration
        set(value) {
            snackbar.duration = value
        }

    val context get() = snackbar.context

    fun setAction(text: CharSequence, listener: View.OnClickListener) {
        snackbar.setAction(text, listener)
    }

    fun show() = snackbar.show()

    companion object {
        @JvmStatic fun make(view: View, message: String, duration: Int) = AppSnackbar(Snackbar.make(view, message, duration))
    }
}

class SnackbarDismisser(@JvmField val snackbar: AppSnackbar, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) = snackbar.snackbar.dismiss()
}

/** Keeps the snackbar anchored above anchor while anchor is attached and laid out. */
class AnchorTracker(@JvmField val snackbar: AppSnackbar, @JvmField val anchor: FrameLayout) :
    ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {
    override fun onGlobalLayout() {
        snackbar.snackbar.anchorView = anchor
    }

    override fun onViewAttachedToWindow(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onViewDetachedFromWindow(view: View) {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    fun detach() {
        anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
        anchor.removeOnAttachStateChangeListener(this)
        snackbar.snackbar.anchorView = null
    }
}

// ── Invite links ─────────────────────────────────────────────────────────

/** A story as an invite link shows it. */
interface ShareableStory {
    fun title(): String?
    fun imageUrl(): String?
    fun objectId(): String?
    fun storyTextId(): String?
}

typealias LinkContinuation = kotlin.coroutines.Continuation<Any?>

/** Resumes the waiting call with the link, or with the error Branch gave. */
class ShortUrlCallback(@JvmField val waiter: unnamed.CancellableWaiter<Any?>) : io.branch.referral.Branch.BranchLinkCreateListener {
    override fun onLinkCreate(url: String?, error: io.branch.referral.BranchError?) {
        if (error != null) waiter.resumeWith(Result.failure(IllegalStateException(error.message)))
        else waiter.resumeWith(Result.success(url))
    }
}

// ── Layout nodes ─────────────────────────────────────────────────────────

/** A layout node's progress through measuring and placing. */
enum class LayoutState { Measuring, LookaheadMeasuring, LayingOut, LookaheadLayingOut, Idle }

class LayoutDelegateRef(@JvmField var state: LayoutState)

/** The children of a layout node, over their backing vector. */
class NodeList(@JvmField val backing: androidx.compose.runtime.collection.MutableVector<LayoutNodeRef>) : AbstractList<LayoutNodeRef>() {
    override val size: Int get() = backing.size
    override fun get(index: Int): LayoutNodeRef = backing[index]
}

/** A layout node: its children, parent, state and the values it measured (in lookahead or not). */
interface LayoutNodeRef {
    val layoutDelegate: LayoutDelegateRef
    fun parent(): LayoutNodeRef?
    fun children(): List<LayoutNodeRef>
    fun lookaheadValue(): Any?
    fun currentValue(): Any?
}

interface LayoutHandle

interface LayoutNodeHolder : LayoutHandle {
    fun layoutNode(): LayoutNodeRef
}

val androidx.compose.runtime.collection.MutableVector<*>.count: Int get() = size

// ── Observed reads ───────────────────────────────────────────────────────

/** Told when state that it read has changed. */
interface ObserverOwner {
    fun onObservedReadsChanged()
}

class ReadObserver(@JvmField val owner: ObserverOwner) {
    companion object {
        @JvmField val ON_CHANGE: (ReadObserver) -> Unit = { it.owner.onObservedReadsChanged() }
    }
}

/** The snapshot observer of an owner view. */
class OwnerSnapshots(@JvmField val observer: SnapshotStateObserver)

interface OwnerView {
    val snapshotObserver: OwnerSnapshots
}

interface ObservingNode {
    var readObserver: ReadObserver?
    fun owner(): OwnerView?
}

object Nodes {
    @JvmStatic fun requireOwner(node: ObservingNode): OwnerView = node.owner() ?: throw IllegalStateException("Node is not attached to an owner")
}

// ── Fields, sections, flows ──────────────────────────────────────────────

data class FieldState(@JvmField val hidden: Boolean, @JvmField val disabled: Boolean)

/** A heading level of a text. */
enum class Section { H1, H2, H3, H4, H5, H6 }

typealias Style = TextStyle

/** The case each section ordinal maps to in styleForSection. */
object SectionSwitch {
    @JvmField val CASES = IntArray(Section.values().size) { it + 1 }
}

/** Text styles from the largest heading down. */
object Styles {
    @JvmField val PRIMARY = TextStyle(fontSize = 28.sp)
    @JvmField val DEFAULT = TextStyle(fontSize = 24.sp)
    @JvmField val SECONDARY = TextStyle(fontSize = 20.sp)
    @JvmField val TERTIARY = TextStyle(fontSize = 18.sp)
    @JvmField val QUATERNARY = TextStyle(fontSize = 16.sp)
    @JvmField val QUINARY = TextStyle(fontSize = 14.sp)
}

typealias FlowSource = MutableStateFlow<Any?>

/** A state flow seen read-only. */
class FlowWrapper(private val source: FlowSource, @JvmField val readOnly: Boolean) : StateFlow<Any?> by source

/** A collector that fails with error before it takes anything. */
class ThrowingCollector(@JvmField val error: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw error
}

typealias ReceiveChannelRef = kotlinx.coroutines.channels.ReceiveChannel<Any?>
