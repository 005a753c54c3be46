/*
 * Routes many single-argument callbacks through one class: the integer kind fixed at construction
 * picks a branch of invoke, and that branch casts the three captured slots back to the types it
 * needs before it uses the argument. The secondary constructors only reorder their arguments into
 * the first, second and third slots, so a caller must supply values in the order the chosen branch
 * casts them, or invoke fails with a ClassCastException. The branches cover link hit testing,
 * animation clamping, lifecycle and LiveData registration, text field drawing, scrolling,
 * onboarding record updates, deep links, scoped instance caching and span replacement. Many return
 * Unit; the others return a disposal handle or a new value.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import fenbenor.me.MainActivity
import fenbenor.me.R
import unnamed.PollStoreDraft as FirstPollDraft
import unnamed.PollStoreAnswers as FirstPollAnswers
import unnamed.PollStoreRecord as OnboardingRecord
import unnamed.PollStoreLaunch as PendingOnboardingLaunch
import androidx.compose.foundation.lazy.LazyListScope as LazyItemsScope
import unnamed.FeedContentType as ContentTypeOf
import unnamed.FeedItemContent as ItemRenderer
import unnamed.FeedItemKey as IndexedKey
import unnamed.FeedKeySelector as KeySelector
import unnamed.FeedStateSection as StateSection
import unnamed.FeedStaticContent as StaticContent
import androidx.activity.OnBackPressedCallback as BoundTarget
import androidx.activity.OnBackPressedDispatcher as LifecycleBinder
import androidx.compose.material3.TooltipState as ActionTarget
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope as DrawingScope
import androidx.compose.ui.graphics.drawscope.Fill as FillStyle
import androidx.compose.ui.graphics.Shadow as ShadowValue
import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.LinkAnnotation.Url as UrlLink
import androidx.compose.ui.text.SpanStyle as TextSpanStyle
import androidx.compose.ui.text.TextLayoutResult as LayoutResult
import androidx.compose.ui.text.TextRange as PackedRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue as Selection
import androidx.compose.ui.text.style.TextDecoration as DecorationValue
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.Job as CancellableJob
import androidx.compose.foundation.gestures.Orientation as DragAxis
import androidx.compose.foundation.layout.PaddingValues as Insets
import androidx.compose.material3.SheetState as SheetController
import androidx.compose.runtime.saveable.SaveableStateRegistry as SaveableRegistry
import androidx.compose.ui.Alignment.Horizontal as HorizontalAlign
import androidx.compose.ui.geometry.Size as SizeValue
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.MeasureScope as LookaheadMeasureScope
import androidx.compose.ui.layout.Placeable as MeasuredItem
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.lifecycle.LifecycleObserver as StageObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.navigation.NavBackStackEntry as ScreenEntry
import androidx.navigation.compose.DialogNavigator as EntryHost
import unnamed.AnimatedSizeModifier as DraggableNode
import unnamed.ContextMenuItem as MenuItem
import unnamed.LifecycleEventCallback as EventObserver
import unnamed.PickerRequest as PickRequest
import unnamed.PremiumStatusManager as AccountStatus
import unnamed.ScopeValues as ScopeInstances
import unnamed.ScopedBindingContext as BindingContext
import unnamed.ScopedSingletonBinding as ScopedBinding
import unnamed.SelectionChangeListener as ChangeListener

/**
 * One function object shared by many call sites; [kind] selects the behaviour and
 * [first], [second] and [third] hold the values captured for it.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : (Any?) -> Any? {

    // Same captures, but the second and third values arrive in swapped order.
    constructor(first: Any?, third: Any?, second: Any?, swapped: Boolean, kind: Int) : this(first, second, third, kind)

    // No captures: the holder the sqlite open helper is given (LambdaDispatcher case 4), never invoked.
    constructor(kind: Int) : this(null, null, null, kind)

    /**
     * Puts the text state in the first slot and the callback in the third, the order in which
     * branch 3 casts them.
     */
    constructor(onTextChange: (Any?) -> Any?, selectionState: MutableState<Any?>, textState: MutableState<Any?>) :
        this(textState, selectionState, onTextChange, 3)

    /**
     * scrollContext is dropped; only animator, job and session are kept, in the slot order that
     * branch 5 reads.
     */
    constructor(animator: ScrollAnimator, scrollContext: ScrollContext, job: CancellableJob, session: ScrollSession) :
        this(animator, job, session, 5)

    /**
     * The type that input must have depends on kind; an argument of the wrong type throws at the
     * cast instead of being ignored.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
// Hit-tests a tap against URL link spans: the tap offset becomes a character offset in the current
// layout, and the first URL span whose range contains it reports its index to onLinkClick.
0 -> {
    val annotatedText = first as AnnotatedText
    val layoutState = second as MutableState<Any?>
    val onLinkClick = third as (Any?) -> Any?
    val offset = input as Offset
    // Before the first layout the state holds null, so a tap is ignored and not tested.
    val layout = layoutState.value as LayoutResult? ?: return Unit
    val position = offset.packedOffset
    val characterOffset = layout.paragraphs.getOffsetForPosition(position)
    val length = annotatedText.text.length

    (annotatedText.spans?.filter {
        // Only URL spans that overlap the text are kept, so the index later passed to onLinkClick
        // counts within this filtered list, not among all spans.
        it.item is UrlLink && SpanRanges.intersects(0, length, it.start, it.end)
    }?.map {
        SpanRange(it.tag, it.start, it.end, (it.item as UrlLink).url)
    } ?: StoryFilter.EMPTY).forEachIndexed { index, range ->
        if (range.start <= characterOffset && characterOffset < range.end) {
            onLinkClick(index)
            // Returns at the first match, so where links overlap only the one earlier in list
            // order is reported.
            return Unit
        }
    }
    Unit
}

// Clamps an animation each frame: after the frame's state is synced into the animatable, a value
// outside its bounds is replaced by the bound in both the animatable and the end state, the
// animation is cancelled, and the shared flag tells the caller it stopped at a bound.
1 -> {
    val animatable = first as AnimatedValueHolder<Any?, ValueVector>
    val endState = second as AnimationStateHolder
    val clamped = third as Ref.BooleanRef

    val scope = input as AnimationScope
    AnimationSync.updateState(scope, animatable.internalState)
    val currentValue = scope.currentValueState as MutableValueHolder
    val bounded = animatable.clampToBounds(currentValue.value)
    // Only a value that clamping actually changed counts as out of bounds; a value inside the
    // bounds leaves the animation running.
    if (bounded != currentValue.value) {
        (animatable.internalState.valueState as MutableValueHolder).value = bounded
        (endState.valueState as MutableValueHolder).value = bounded
        scope.cancelAnimation()
        clamped.element = true
    }
    Unit
}

// Attaches the back-press callback to the owner's lifecycle and returns a handle built around that
// same callback, which the caller disposes.
2 -> {
    val binder = first as LifecycleBinder
    val owner = second as LifecycleOwner
    val target = third as BoundTarget
    binder.attach(owner, target)
    DisposeHandle(target, 4)
}

// Stores every new field value, selection included, but calls onTextChange only when the text
// itself differs, so moving the cursor alone reports no edit.
3 -> {
    val onTextChange = third as (Any?) -> Any?
    val selectionState = second as MutableState<Any?>
    val textState = first as MutableState<Any?>

    val selection = input as Selection
    selectionState.value = selection
    // The comparison must happen before textState is overwritten; done afterwards it would always
    // see equal text.
    val unchanged = (textState.value as String?) == selection.annotatedText.text
    val annotated = selection.annotatedText
    textState.value = annotated.text
    if (!unchanged) onTextChange(annotated.text)
    Unit
}

// Adds a labelled custom accessibility action whose body is a ScopedAction built over the captured
// scope and target.
4 -> {
    val label = first as String
    val scope = second as TaskScope
    val target = third as ActionTarget
    val receiver = input as SemanticsReceiver
    val action = ScopedAction(scope, target, 1)
    receiver.set(SemanticsKeys.customAction, LabeledAction(label, action))
    Unit
}

// One step of a scroll animation: the delta is given the scroll direction, dispatched through the
// session, and the consumed amount is mapped back. If less than the requested delta was consumed,
// the animation job is cancelled.
5 -> {
    val animator = first as ScrollAnimator
    val job = second as CancellableJob
    val session = third as ScrollSession
    val delta = input as Float
    // direction is 1 when reversed and -1 otherwise; multiplying the result by it again restores
    // the original sign, so consumed and delta are compared in the same orientation.
    val direction: Float = if (animator.reverseDirection) 1.0f else -1.0f
    val scaled = direction * delta

    val logic = animator.scrollLogic
    val offset = logic.singleAxisOffset(logic.toOffset(scaled))
    val sessionLogic = session.logic

    val consumed = logic.toFloat(logic.singleAxisOffset(sessionLogic.performScroll(sessionLogic.scrollScope, offset, 1))) * direction
    // The comparison uses absolute values: with delta 10 and consumed 4, 4 < 10 and the job is
    // cancelled, while consuming the full 10 keeps it running.
    if (Math.abs(consumed) < Math.abs(delta)) {
        job.cancel(CommonFactories.cancellation("Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + delta + ")", null))
    }
    Unit
}

// Draws the text field. At most one highlight is painted, chosen in priority order: deletion
// preview, then handwriting preview, then selection. The text is drawn after it, clipped to the
// layout bounds when the text overflows and overflow is not Visible.
6 -> {
    val unspecified = UnspecifiedForeground.INSTANCE
    val editorState = first as EditorState
    val selectionRange = (second as Selection).range
    val offsetMapping = third as OffsetMapping
    val drawScope = input as DrawingScope
    // Without a layout there is nothing to draw, so the whole pass is skipped.
    val layoutProxy = editorState.layoutProxy() ?: return Unit

    val canvas = drawScope.drawContext().canvas()
    val deletionRange = ((editorState.deletionPreviewRange as MutableValueHolder).value as PackedRange).packedRange
    val handwritingRange = ((editorState.handwritingPreviewRange as MutableValueHolder).value as PackedRange).packedRange
    val layoutResult = layoutProxy.layoutResult
    val paragraphs = layoutResult.paragraphs
    val layoutInput = layoutResult.layoutInput
    val paint = editorState.highlightPaint
    val selectionColor = editorState.selectionColor

    if (!PackedRange.isCollapsed(deletionRange)) {
        paint.applyColor(selectionColor)
        // Ranges are held in original text offsets and mapped through offsetMapping into the
        // transformed text where the layout paths live; min and max make a reversed range behave
        // like a forward one.
        val start = offsetMapping.originalToTransformed(PackedRange.min(deletionRange))
        val end = offsetMapping.originalToTransformed(PackedRange.max(deletionRange))
        // A range that collapses to one point after mapping draws no path.
        if (start != end) canvas.drawPath(layoutResult.getPathForRange(start, end), paint)
    } else if (!PackedRange.isCollapsed(handwritingRange)) {
        val styleColor = layoutInput.textStyle.color()
        // 16L is the packed value of an unspecified color
        val colorBox: ColorValue? = if (styleColor != 16L) ColorValue(styleColor) else null
        val baseColor = colorBox?.colorBits ?: ColorValue.UNSPECIFIED

        // The handwriting preview uses the text style's color at 0.2 times its alpha, so a fully
        // opaque color with alpha 1.0 is painted at 0.2.
        paint.applyColor(ColorValue.withAlpha(ColorValue.alphaOf(baseColor) * 0.2f, baseColor))
        val start = offsetMapping.originalToTransformed(PackedRange.min(handwritingRange))
        val end = offsetMapping.originalToTransformed(PackedRange.max(handwritingRange))
        if (start != end) canvas.drawPath(layoutResult.getPathForRange(start, end), paint)
    } else if (!PackedRange.isCollapsed(selectionRange)) {
        paint.applyColor(selectionColor)
        val start = offsetMapping.originalToTransformed(PackedRange.min(selectionRange))
        val end = offsetMapping.originalToTransformed(PackedRange.max(selectionRange))
        if (start != end) canvas.drawPath(layoutResult.getPathForRange(start, end), paint)
    }

    // Clipping is needed only when the layout overflows its size and overflow is set to something
    // other than Visible.
    val clipped = layoutResult.hasVisualOverflow() && layoutInput.overflow != TextOverflow.Visible
    if (clipped) {
        val size = layoutResult.size
        // Integer width and height of the layout packed as two float bit patterns
        val clipBounds = CommonFactories.rectOf(0L, (java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong() shl 32) or (java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt().toFloat()).toLong() and 0xffffffffL))

        // This save is matched by the restore in the finally block under the same clipped flag, so
        // an exception while painting does not leave the clip on the canvas.
        canvas.save()
        DrawCanvas.clipToRect(canvas, clipBounds)
    }

    val spanStyle = layoutInput.textStyle.spanStyle
    val decoration = spanStyle.decoration
    val foreground = spanStyle.foreground
    // Null style parts fall back to no decoration, no shadow and a plain fill, so the paint calls
    // always receive values.
    val textDecoration = decoration ?: DecorationValue.NONE
    val shadow = spanStyle.shadow
    val textShadow = shadow ?: ShadowValue.NONE
    val drawStyle = spanStyle.drawStyle
    val fill = drawStyle ?: FillStyle.INSTANCE

    try {
        val brush = foreground.brush()
        if (brush != null) {
            // An unspecified foreground paints the brush at full alpha.
            val alpha = if (foreground !== unspecified) foreground.alpha() else 1.0f
            ParagraphLayout.paintBrush(paragraphs, canvas, brush, alpha, textShadow, textDecoration, fill)
        } else {
            // An unspecified foreground passes ColorValue.UNSPECIFIED rather than reading a color
            // from it.
            val color = if (foreground !== unspecified) foreground.color() else ColorValue.UNSPECIFIED
            ParagraphLayout.paintColor(paragraphs, canvas, color, textShadow, textDecoration, fill)
        }
    } finally {
        if (clipped) canvas.restore()
    }
    Unit
}

// When an episode arrives, starts an EpisodeTask in the view model's scope with the target and
// key; a null episode does nothing.
7 -> {
    val viewModel = first as EpisodeViewModel
    val target = second as ContentRef
    val key = third as String

    val episode = input as Episode?
    if (episode != null) {
        Coroutines.launch(ViewModelScopes.scopeOf(viewModel), null, null,
            EpisodeTask(viewModel, episode, target, key, null, 5),
            3
        )
    }
    Unit
}

// Fills a context menu in component order. Menu items get their label, an icon only when iconRes
// is non-zero, and a click bound to the session. Platform items are added only on API 28 and
// above, and separators become a marker entry. Any other component type is skipped.
8 -> {
    val menuData = first as ContextMenuData
    val context = second as Context
    val session = third as MenuSession
    val builder = input as ContextMenuBuilder

    menuData.components.forEach {
        when (it) {
            is MenuItem -> {
                ContextMenuBuilder.item(builder, ItemLabel(it, 11),
                    if (it.iconRes == 0) null else ComposableBlock(-1930700965, ItemIcon(it, 0), true),
                    ItemClick(17, it, session), 6)
            }
            is PlatformMenuItem -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) PlatformMenuItems.add(builder, context, it)
            }
            is MenuSeparator -> {
                builder.entries.add(MenuMarkers.SEPARATOR)
            }
        }
    }
    Unit
}

// Adds the entry to the visible list and returns a dispose callback holding the host, the entry
// and the list.
9 -> {
    val entries = first as SnapshotStateList<ScreenEntry>
    val entry = second as ScreenEntry
    val host = third as EntryHost

    entries.add(entry)

    DisposeCallback(host, entry, entries)
}

// Places the measured item at the drag offset along the node's orientation; the coordinate on the
// other axis stays 0.
10 -> {
    val measureScope = first as LookaheadMeasureScope
    val node = second as DraggableNode
    val item = third as MeasuredItem

    val placementScope = input as PlacementScope
    val lookingAhead = measureScope.isLookingAhead()
    val dragState = node.dragState

    // During lookahead the item goes to the anchor position of the target value, so lookahead sees
    // where the drag will settle; otherwise it goes to the current offset from requireOffset.
    val offset = if (lookingAhead) dragState.anchors.positionOf(node.dragState.targetValue) else dragState.requireOffset()
    val orientation = node.orientation

    val x = if (orientation == DragAxis.Horizontal) offset else 0.0f
    val y = if (orientation == DragAxis.Vertical) offset else 0.0f
    placementScope.withMotionFrameOfReferencePlacement {

    item.place(Rounding.round(x), Rounding.round(y))
    }
    Unit
}

// Seeds the first poll draft. A missing record falls back to the account's default record, and a
// completed record, or one that already has a draft, comes back unchanged, so the captured draft
// is written at most once.
11 -> {
    val store = first as OnboardingStore
    val account = second as AccountRef
    val draft = third as FirstPollDraft

    val record = input as OnboardingRecord?
    val current = record ?: store.defaultRecord(account.id)
    if (current.isCompleted() || current.firstPollDraft != null) return current

    return OnboardingRecord.copyRecord(current, FirstPollDraft.copyDraft(draft, 0, 0,
        draft.answers.y0(), 3), null, null, null, null, null, null, null, null, null, null, 131063)
}

// Stores the pending launch. While the poll is shown, not dismissed, and its presentation has not
// passed according to the policy, the launch is stored wrapped as deferred instead of as given.
12 -> {
    val store = first as OnboardingStore
    val account = second as AccountRef
    val launch = third as PendingOnboardingLaunch

    val record = input as OnboardingRecord?
    val current = record ?: store.defaultRecord(account.id)
    val pendingOnboardingLaunch =
        if (current.pollShown && !current.pollDismissed && !store.presentationPolicy.hasPassed(current.startPollPresentation)) {
            PendingOnboardingLaunch.deferred(launch)
        } else launch

    return OnboardingRecord.copyRecord(current, null, null, null, null, null, null, null, null, null, null, pendingOnboardingLaunch, 65535)
}

// Records a poll result. Every call updates the presentation, keeping the current one when the
// result carries none. Only an incomplete record with ready answers also gets the server-confirmed
// state, the answers and the clock's current time.
13 -> {
    val store = first as OnboardingStore
    val account = second as AccountRef
    val pollResult = third as PollResult

    val record = input as OnboardingRecord?
    val current = record ?: store.defaultRecord(account.id)
    val presentation = pollResult.presentation
    val answers = pollResult.answers
    val updated = OnboardingRecord.copyRecord(current, null, null, null, null, null, null, null, null,
        presentation ?: current.startPollPresentation, null, null, 126975)
    if (current.isCompleted() || !answers.isReady()) return updated

    return OnboardingRecord.copyRecord(
        updated, null, FirstPollState.SERVER_CONFIRMED, null, null, null, null,
        FirstPollAnswers.copyAnswers(answers, answers.selected.y0()),
        store.clock.invoke() as Long?, null, null, null, 127967
    )
}

// Hands the record's pending launch to the caller through pendingRef and returns a copy of the
// record; the caller reads pendingRef once this update has run.
14 -> {
    val store = first as OnboardingStore
    val account = second as AccountRef
    val pendingRef = third as Ref.ObjectRef<Any?>
    val record = input as OnboardingRecord?
    val current = record ?: store.defaultRecord(account.id)
    pendingRef.element = current.pendingLaunch
    return OnboardingRecord.copyRecord(current, null, null, null, null, null, null, null, null, null, null, null, 65535)
}

// Wraps another record transform: it touches the account in the store first, then returns whatever
// the transform yields for the same record, null included.
15 -> {
    val store = first as OnboardingStore
    val account = second as AccountRef
    val transform = third as (Any?) -> Any?
    val record = input as OnboardingRecord?
    store.touch(account)
    return transform.invoke(record) as OnboardingRecord?
}

// Adds the entry's observer to the fragment's view lifecycle only when an owner is present, no
// tagged entry already carries this fragment's tag, and the view lifecycle is at least CREATED.
16 -> {
    val registry = first as FragmentObserverRegistry
    val fragment = second as Fragment
    val entry = third as ScreenEntry
    val owner = input as LifecycleOwner?
    val entries = registry.taggedEntries
    // Each tagged entry is a pair whose second item is compared with the fragment's tag.
    val found = !entries.isEmpty() && entries.any { (it as Pair<*, *>).second == fragment.tag }
    if (owner != null && !found) {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        if (lifecycle.currentState.compareTo(LifecycleStage.CREATED) >= 0) lifecycle.addObserver(registry.observerFactory.invoke(entry) as StageObserver)
    }
    Unit
}

// Observes one lifecycle event. The observer shares ref with the returned dispose callback, which
// receives the owner, the observer and ref so it can undo the registration.
17 -> {
    val owner = first as LifecycleOwner
    val event = second as LifecycleEvent
    val onEvent = third as (Any?) -> Any?

    val ref = Ref.ObjectRef<Any?>()
    val observer = EventObserver(event, ref, onEvent, 0)
    owner.lifecycle.addObserver(observer)

    DisposeCallback(owner, observer, ref, 2)
}

// Mirrors the LiveData value into the compose state for as long as the owner's lifecycle allows,
// and returns a handle holding the data and the observer so they can be unhooked.
18 -> {
    val data = first as LiveData<Any?>
    val owner = third as LifecycleOwner
    val state = second as MutableState<Any?>
    val observer = StateObserver(state, 3)
    data.observe(owner, observer)
    RemoveObserverHandle(4, data, observer)
}

// Launches a settle of the sheet toward the target value in scope; the completion callback, which
// holds the sheet and onFinished, runs when the job ends, whether it completed or was cancelled.
19 -> {
    val scope = first as TaskScope
    val sheet = second as SheetController
    val onFinished = third as () -> Any?
    val target = input as Float
    Coroutines.launch(scope, null, null, SettleTask(sheet, target, null, 3), 3).invokeOnCompletion(CompletionCallback(sheet, onFinished, 1))
    Unit
}

// Draws content clipped to a strip around a measured element. Horizontally the strip spans the
// element's aligned width plus a 4 dp margin on each side, kept within the canvas; vertically it
// runs from minus half to plus half the element's height. A width of zero or less draws the
// content unclipped.
20 -> {
    val sizeSource = first as () -> Any?
    val insets = second as Insets
    val alignment = third as HorizontalAlign

    val scope = input as ContentDrawScope
    val packedSize = (sizeSource.invoke() as SizeValue).packedSize
    // The packed size holds the width's float bits in the high 32 bits and the height's in the low
    // 32.
    val width = java.lang.Float.intBitsToFloat((packedSize shr 32).toInt())
    if (width > 0.0f) {
        val margin = scope.toPx(4.0f)
        val canvasScope = scope.drawScope
        val startPadding = scope.toPx(insets.start(scope.layoutDirection))
        val endPadding = scope.toPx(insets.end(scope.layoutDirection))

        // left is the element's start edge: the width is aligned within the canvas width minus
        // both paddings, then shifted by the start padding.
        val left = alignment.align(Rounding.round(width),
            Rounding.round(java.lang.Float.intBitsToFloat((canvasScope.size() shr 32).toInt()) - startPadding - endPadding), scope.layoutDirection) + startPadding

        val halfWidth = width / 2.0f
        val center = left + halfWidth
        // For example, with left 20, width 100 and a 4 px margin, center is 70 and the clip runs
        // from 16 to 124; each end is then held within 0 and the canvas width.
        val clipLeftRaw = center - halfWidth - margin
        val clipLeft = if (clipLeftRaw < 0.0f) 0.0f else clipLeftRaw
        val clipRightRaw = center + halfWidth + margin
        val canvasWidth = java.lang.Float.intBitsToFloat((canvasScope.size() shr 32).toInt())
        val clipRight = if (clipRightRaw > canvasWidth) canvasWidth else clipRightRaw

        val height = java.lang.Float.intBitsToFloat((packedSize and 0xffffffffL).toInt())
        // The vertical clip is centred on y 0, so a 30 px tall element clips to -15 through 15.
        val clipTop = -height / 2.0f
        val clipBottom = height / 2.0f
        val drawContext = canvasScope.drawContext
        val previousSize = drawContext.currentSize()
        drawContext.canvas().save()
        try {
            drawContext.transform.clipRect(clipLeft, clipTop, clipRight, clipBottom, ClipOp.Intersect)
            scope.drawContent()
        } finally {
            // This runs in finally, so it follows drawContent even when drawing throws; it
            // receives the size that was read before the clip.
            DrawTransforms.restoreAfter(drawContext, previousSize)
        }
    } else scope.drawContent()
    Unit
}

// Builds the feed list in a fixed order: an ad item, then one item per feed entry with keys and
// content types taken from the entries, then an unkeyed item drawn from contentState, then a
// footer drawn from footerState.
21 -> {
    val items = first as FeedItems
    val contentState = second as MutableState<Any?>
    val footerState = third as MutableState<Any?>

    val scope = input as LazyItemsScope

    scope.item("Ad", FeedSection.Ad,
        StaticContent.AD)

    val keySelector = KeySelector(21)
    val size = items.size
    val keyOf = IndexedKey(12, keySelector, items)
    val typeOf = ContentTypeOf(items, 4)
    val renderer = ItemRenderer(items)
    scope.items(size, keyOf, typeOf, ComposableBlock(2039820996, renderer, true))

    val contentSection = StateSection(contentState, 1)
    scope.item(null, null, ComposableBlock(-329043638, contentSection, true))

    val footer = FeedSection.Footer
    val footerSection = StateSection(footerState, 2)
    scope.item("Footer", footer,
        ComposableBlock(403131817, footerSection, true))
    Unit
}

// Registers a saveable registry under a key. For a new key, the key's saved state is removed, the
// registry is stored, and a dispose callback for that key is returned. A key that is already
// registered goes to Preconditions.fail instead, and the branch yields null.
22 -> {
    val key = second
    val holder = first as StateHolderRegistry
    val registry = third as SaveableRegistry

    val registries = holder.registries
    if (!registries.containsKey(key)) {
        holder.savedStates.remove(key)
        registries.put(key, registry)
        DisposeCallback(holder, key, registry, 3)
    } else {
        Preconditions.fail(key, " was used multiple times ", "Key ")
        null
    }
}

// Opens a deep link for a user only when an activity is attached and the guard allows the account.
// It then reads the url parameter, substitutes the user id and chooses the target from the
// presentation parameter.
23 -> {
    val handler = first as DeepLinkHandler
    val account = second as AccountRef
    val link = third as Uri

    val userId = input as String

    val router = handler.router
    val activity = router.activity ?: return Unit
    if (!activity.accountGuard().allows(account, null)) return Unit

    // The !! throws when the link has no url parameter.
    val url = link.getQueryParameter("url")!!
    // Every occurrence of the placeholder is replaced: a/{{user-id}}/b with user id 42 becomes
    // a/42/b.
    val resolvedUrl = url.replace("{{user-id}}", userId)

    // external, and any other or missing value, open an ACTION_VIEW intent; fullscreen and alert
    // open the web view, passing true and false respectively.
    when (link.getQueryParameter("presentation")) {
        "external" -> {
            router.activity?.run {
                val uri = Uri.parse(resolvedUrl)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
        "fullscreen" -> router.openWebView(resolvedUrl, true)
        "alert" -> router.openWebView(resolvedUrl, false)
        else -> {
            router.activity?.run {
                val uri = Uri.parse(resolvedUrl)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }
    Unit
}

// Starts a text selection on a pointer change only when the field is editable, its text is not
// empty, and it has an editor state with a layout. The change is then consumed and the shared flag
// set, so the caller knows the gesture was taken.
24 -> {
    val gestureHandler = first as SelectionGestureHandler
    val adjustment = second as SelectionAdjustment
    val consumed = third as Ref.BooleanRef

    val change = input as PointerChange
    val position = change.position
    val fieldState = gestureHandler.fieldState as EditableFieldState
    // Each later check runs only if started is still true, so editorState is read only for an
    // editable field with text.
    var started = fieldState.isEditable() && fieldState.currentValue().annotatedText.text.isNotEmpty()
    if (started) {
        val editorState = fieldState.editorState
        started = editorState != null && editorState.layoutProxy() != null
    }
    if (started) {
        gestureHandler.startSelection(fieldState.currentValue(), position, false, adjustment)
    }
    if (started) {
        change.consume()
        consumed.element = true
    }
    Unit
}

// Passes the picker's result data on only for RESULT_OK; a cancelled or failed pick is dropped.
25 -> {
    val launcher = first as PickerLauncher
    val context = second as Context
    val request = third as PickRequest
    val result = input as ActivityResult
    if (result.resultCode == Activity.RESULT_OK) {
        launcher.handleResult(context, request, result.data!!)
    }
    Unit
}

// Looks up a scoped singleton. The scope's instance table is resolved once and cached in
// instancesRef. The key's supplier is then read without locking; only if it is absent or yields
// null is it read again under the table's lock before the creator runs, so racing callers share
// whichever instance is stored first.
26 -> {
    val instancesRef = first as Ref.ObjectRef<ScopeInstances?>
    val binding = second as ScopedBinding
    val bindingContext = third as BindingContext
    var instances = instancesRef.element
    if (instances == null) {
        val handle = binding.scope
        bindingContext.owner.di.diContext.value
        instances = handle.registry as ScopeInstances
        instancesRef.element = instances
    }

    val key = binding.key
    val lock = instances.lock

    var result = instances.factories[key]?.invoke()
    if (result == null) {
        result = synchronized(lock) {
            instances.factories[key]?.invoke() ?: run {
                val created = binding.creator.invoke(ScopedContext(bindingContext))
                // Wrapping the created value in a supplier makes later lookups of this key return
                // this same instance.
                val supplier: () -> Any? = { created }
                instances.factories[key] = supplier
                created
            }
        }
    }
    result
}

// Opens a feedback message. A uri is built from the subscription status, the text, the support
// address and the localized subject, and a chooser is shown if any activity can handle it. With no
// handler, or on ActivityNotFoundException, fallback runs instead.
27 -> {
    val status = first as AccountStatus
    val activity = second as MainActivity
    val fallback = third as () -> Any?
    val text = input as String
    val subscribed = status.isSubscribed()
    val email = SupportContacts.FEEDBACK_EMAIL
    val subject = ResourceText.string(activity, R.string.email_feedback_subject)
    val builder = FeedbackUriBuilder.INSTANCE
    val uri = Uri.parse(builder.invoke(subscribed, text, email, subject) as String)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(Intent.createChooser(intent, null))
        } else {
            fallback.invoke()
        }
    } catch (notFound: ActivityNotFoundException) {
        fallback.invoke()
    }
    Unit
}

// Replaces the span that follows a target span. It is applied to spans in order: afterTarget
// records whether the previous span equalled target. If it did, and this span is a style span with
// the same start and end as target, it becomes a span of replacementStyle, or of a default style
// when that is null.
28 -> {
    val afterTarget = first as Ref.BooleanRef
    val target = second as SpanRange
    val replacementStyle = third as TextSpanStyle?

    val range = input as SpanRange
    val result: SpanRange
    if (afterTarget.element) {
        val item = range.item
        val end = range.end
        val start = range.start
        if (item is TextSpanStyle && start == target.start && end == target.end) {
            result = SpanRange((replacementStyle ?: TextSpanStyle()), start, end)
        } else {
            result = range
        }
    } else result = range
    // The flag is updated after the decision so it describes this span for the next call; mapping
    // [A, target, B], where B has target's range, replaces only B.
    afterTarget.element = target == range
    result
}

else -> {
    // Any other kind merges the values into one selection, then notifies the current listener, if
    // one is set, and after it onChange.
    val merger = first as SelectionMerger
    val onChange = third as (Any?) -> Any?
    val listenerRef = second as Ref.ObjectRef<ChangeListener?>
    val values = input as List<*>
    val listener = listenerRef.element
    val selection = merger.merge(values)
    listener?.onChange(null, selection)
    onChange(selection)
    Unit
}

        }
    }
}
