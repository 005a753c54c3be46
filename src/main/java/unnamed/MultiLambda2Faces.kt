package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import fenbenor.me.core.AppError
import fenbenor.me.presentation.prose.EndEpisodeFragmentParams

/*
 * What MultiLambda2's cases call beyond the tree's classes. Most cases are the compiled Compose
 * content and small callbacks of another version's screens (the end-of-episode screen, the comment
 * input, the account screen, the bestsellers list): those screens are written here as the faces the
 * cases use; nothing in the tree implements them or builds those cases, and the composables and
 * lambdas of theirs that the tree does not hold throw NotImplementedError. The library calls are
 * joined to the library's (material's Text, foundation's Image through LoadingIndicator.ContentImage).
 */

/** Case 0: another version's end-of-episode screen; its body is not in the tree. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun CommonUtils.EndEpisodeScreen(params: EndEpisodeFragmentParams, composer: Composer, changed: Int): Unit =
    throw NotImplementedError("lost: the end-of-episode screen's content")

/** Case 7: foundation's Image (as LoadingIndicator.ContentImage holds it); a missing alignment or scale takes Image's default. */
@Suppress("FunctionName")
fun LoadingIndicator.Companion.ImageContent(
    painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?, contentScale: ContentScale?,
    alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int
) = LoadingIndicator.ContentImage(
    painter, contentDescription, modifier, alignment ?: Alignment.Center, contentScale ?: ContentScale.Fit,
    if (defaults and 0x20 != 0) 1.0f else alpha, colorFilter, composer, changed, defaults
)

/** Case 7's click on the back arrow of an activity's top bar (kind 15): the activity closes. */
class ActivityLambda(private val activity: android.app.Activity, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        15 -> activity.finish()
        else -> throw NotImplementedError("lost: ActivityLambda $kind")
    }
}

/** Case 8: another version's comments screen, which answers a comment (its reply target and the message field). */
interface CommentInputState {
    val binding: CommentInputBinding

    fun getString(resId: Int): CharSequence

    fun viewModel(): CommentReplyModel
}

interface CommentInputBinding {
    val inputLayout: Any?
}

interface CommentReplyModel {
    var replyTarget: CommentUser?
}

/** The author of the comment that is answered. */
interface CommentUser

/** Case 9: another version's event stream subscriber: user events are kept and passed on, errors reported, handles disposed. */
interface StreamSubscriber {
    var events: Any?
    val sink: Any?

    fun onError(error: ErrorEvent)
}

interface UserEvent2

interface ErrorEvent

interface Disposable2 {
    fun dispose()
}

interface EventSink {
    fun onEvent(event: Any?)
}

/** Case 10: another version's bottom sheet; its content is not in the tree. */
interface BottomSheetState

@Suppress("UNUSED_PARAMETER", "FunctionName")
fun AppHelpers.Companion.BottomSheetContent(state: BottomSheetState, composer: Composer, changed: Int): Unit =
    throw NotImplementedError("lost: the bottom sheet's content")

/** Case 11: a screen title read in a composition. */
interface FragmentTitle {
    val text: Any?
}

/** Case 12: another version's button; its content is not in the tree. */
interface ButtonModel2

@Suppress("UNUSED_PARAMETER", "FunctionName")
fun ButtonRenderer.Render(model: ButtonModel2, composer: Composer, changed: Int): Unit =
    throw NotImplementedError("lost: the button's content")

/** Case 14: a toolbar's title. */
interface ToolbarTitleModel {
    val title: String?
}

/** The text alignment that case 14 passes (3, centred). */
typealias TextDefaults = TextAlignment

/**
 * Case 14's form of material's Text: text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily,
 * letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines and style.
 */
@Suppress("FunctionName")
fun Texts.Label(
    text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
    fontFamily: Any?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
    maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int
) = text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
    overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults
)

/** Case 19: another version's tracking screen content; its body is not in the tree. */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun TrackingFragment.Companion.Content(factory: ViewModelDelegateFactory, composer: Composer, changed: Int): Unit =
    throw NotImplementedError("lost: the tracking screen's content")

/** Case 21: a list item's content (and MultiTask's lazy item). */
interface ItemContent {
    @Suppress("FunctionName")
    fun Content(composer: Composer, changed: Int)
}

/** Case 27: another version's error screen; its body is not in the tree. */
object ErrorScreen {
    @Suppress("UNUSED_PARAMETER", "FunctionName")
    fun Content(error: AppError, composer: Composer, changed: Int): Unit =
        throw NotImplementedError("lost: the error screen's content")
}

/** The default case: the bestsellers list's holder of the cover click (cover, source, position). */
interface ViewModelActionHolder {
    val onCoverClick: (Any?, Any?, Any?) -> Any?
}

/** Case 25 sends the account screen's shown events (analytics) as Toast2.show. */
fun Toast2.show(event: AnalyticsBase) = send(event)

/** Case 2: a platform RectF as Compose's Rect (compose-ui's toComposeRect). */
fun MediaUtils.Companion.toRect(rect: android.graphics.RectF): androidx.compose.ui.geometry.Rect = rect.toComposeRect()

/** The rectangle's centre. */
fun androidx.compose.ui.geometry.Rect.center(): androidx.compose.ui.geometry.Offset = center

/** Case 4: another version's catalog card screen: its log tag, its section and its router. */
interface CardFragment {
    val section: CardSection?
    val router: Lazy<Any?>

    fun getClassTag(): String
}

interface CardSection {
    val title: String?
    val id: String
}

/** Case 5: another version's bonus manager, which tells of gained bonuses in its activity. */
interface BonusDialogHost {
    val activity: fenbenor.me.MainActivity
}

/**
 * Case 5's notification of gained bonuses while the activity is not shown (the extras name the
 * screen to open): the app's notification with extras (AndroidHelpers), under the tag "bonus".
 */
@Suppress("UNUSED_PARAMETER")
fun NotificationHelper.Companion.showNotification(
    message: String, title: String, context: android.content.Context, extras: Map<String, String>, id: Int
) = AndroidHelpers.showNotificationWithExtras(context, "bonus", id, title, message, extras, null)

/** A notification's extras from key and value pairs. */
object ExtrasBuilder {
    fun fromPairs(pairs: Array<Pair<String, String>>): Map<String, String> = mapOf(*pairs)
}

/*
 * Case 28: the tracking screen's compiled content (TrackingFragment: a story tap is tracked by its
 * position, the middle callback does nothing, closing dismisses the dialog), as TrackingFragment's
 * own content calls it. The content composable itself is not in the tree (SliderValue.TrackingContent).
 */
typealias TrackingHost = TrackingFragment

/** A fragment's action with a value: kind 11 tracks the tapped story's position on the tracking screen. */
class BoundLambda(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = when (kind) {
        11 -> (target as TrackingFragment).trackStoryClick(value as Int)
        else -> throw NotImplementedError("lost: BoundLambda $kind")
    }
}

/** The tracking screen's callbacks: kind 0 does nothing, kind 1 closes the dialog. */
class TrackingHostLambda(private val fragment: TrackingFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) fragment.dismiss()
    }
}
