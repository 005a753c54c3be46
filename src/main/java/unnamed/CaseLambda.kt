/*
 * Implements one single-argument function whose behaviour is chosen by caseIndex, using five
 * untyped captured values and the call argument, each cast to the types that branch expects. The
 * branches cover building an instance into a holder, filling a Target's fields, handling an auth
 * activity result, marking reader lines read, consuming a pending drag item, advancing a selection
 * cursor, and drawing a cursor line. Every cast happens inside invoke, so a wrong capture order or
 * type fails with ClassCastException only when the function is called. Most branches return Unit,
 * but case 0 returns a ResultWrapper, case 4 a Boolean, and case 2 can return null.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import kotlin.jvm.internal.Ref
import fenbenor.me.R

// Lambda implementation for various 'when' cases
class CaseLambda(
    val captured1: Any?, val captured2: Any?, val captured3: Any?, val captured4: Any?, val captured5: Any?,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * Any caseIndex other than 0 to 5 falls through to the cursor-drawing branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val holder = captured1 as Holder
                val factory = captured2 as Factory
                val id = captured3 as String
                val config = captured4 as Config
                val loadState = captured5 as LoadStateHolder
                val response = p1 as Response2

                // The StateCallback wraps loadState so the created instance can report back, and
                // the instance is stored in holder before the wrapper is returned.
                val instance = factory.create(id, config, StateCallback(loadState, 0))
                holder.result = instance
                return ResultWrapper(holder, 0)
            }
            1 -> {
                val data = captured1 as Selection
                val dataHolder = captured2 as Source
                val onSelected = captured3 as Label
                val onLongPressListener = captured4 as Style
                val onTextSelected = captured5 as Function1<*, *>
                val target = p1 as Target
                // When shortcut is null, primary, secondary and handler on the target all become
                // null.
                val shortcut = dataHolder.shortcut
                target.selection = data
                target.label = onSelected
                target.style = onLongPressListener
                target.callback = onTextSelected
                target.primary = shortcut?.primary
                target.secondary = shortcut?.secondary
                target.handler = shortcut?.let { ButtonRenderer.resolve(it, LocalKeys.shortcutHandler) as ShortcutHandler }
                Unit
            }
            2 -> {
                val onBeforeStart = captured1 as Function0<*>
                val tag = captured2 as Context
                val id = captured3 as String
                val onSuccess = captured4 as Function0<*>
                val onError = captured5 as Function0<*>
                val activityResult = p1 as ActivityResult
                // onBeforeStart runs first on every result, including a cancelled one.
                onBeforeStart()
                // -1 is Activity.RESULT_OK, so any other code is treated as a failure.
                if (activityResult.resultCode != -1) {
                    val failReason = activityResult.data?.getStringExtra("auth_failure_reason")
                    val auth = AuthFailure.allValues.find { it.reason == failReason }
                    // A cancellation returns quietly, with no toast and no call to onError.
                    if (auth == AuthFailure.CANCELLED) {
                        return Unit
                    }

                    // An unknown or missing reason gives -1 and so the generic failure message. A
                    // value not in this table reports a no-match error and makes invoke return
                    // null.
                    val authErrorMsg = when (if (auth != null) AuthFailureWhenMappings.switchMap[auth.ordinal] else -1) {
                        -1, 7, 8 -> R.string.auth_dialog_on_fail
                        1 -> R.string.auth_dialog_network_error
                        2 -> R.string.auth_dialog_no_browser
                        3 -> R.string.auth_dialog_provider_error
                        4 -> R.string.auth_dialog_configuration_error
                        5 -> R.string.auth_dialog_link_error
                        6 -> R.string.auth_dialog_timeout
                        else -> {
                            WhenErrors.noBranchMatched()
                            return null
                        }
                    }
                    Toast.makeText(tag, authErrorMsg, Toast.LENGTH_LONG).show()
                    onError()
                } else {
                    Toast.makeText(tag, R.string.auth_dialog_on_success, Toast.LENGTH_LONG).show()
                    val event: AnalyticsEvent = SignInEvent(false, null, null, null, 121, 5)
                    // The place and id parameters are written under the event's own keys before
                    // the event is tracked.
                    event.params[event.placeKey] = "profile"
                    event.params[event.idKey] = id
                    EventTracker.track(event)
                    onSuccess()
                }
                Unit
            }
            3 -> {
                val value = captured1 as MutableState<Any?>
                val current = captured2 as ResultValue
                val episodeInfo = current.episode
                val content = captured3 as List<ComboLine>
                val readerStateHolder = captured4 as ProgressStore
                val viewModel = captured5 as LazyDelegate
                val lineNumber = p1 as Int
                Unit.also {
                    // Lines are only recorded while the state still holds this same result object
                    // (identity check) and the index is inside content, so stale or out-of-range
                    // calls do nothing.
                    if (value.value === current && lineNumber in content.indices) {
                        val index = content.indices.lastOrNull()
                        // Analytics are recorded only when the last line of content is reached.
                        if (index != null && lineNumber == index) {
                            (viewModel.value as ReadersViewModel).getAnalytics().record((viewModel.value as ReadersViewModel).toStateSnapshot(current))
                        }
                        val timeMarker = content[lineNumber].time
                        // For premium or preview episodes, a line without a time falls back to the
                        // nearest earlier time. For example, with times [10, null, null] and
                        // lineNumber 2 it uses 10.
                        val previousTimeMarker: Long? = when {
                            (episodeInfo.isPremium() || episodeInfo.hasPreview()) && timeMarker == null -> {
                                // take(lineNumber + 1) keeps the current line, so the search
                                // covers it and every earlier line.
                                val previousContent = content.take(lineNumber + 1)
                                try {
                                    previousContent.last { it.time != null }
                                        .time
                                } catch (e: NoSuchElementException) {
                                    Logger2.log("ContentPartComboReader", "NoSuchElementException lineNumber = $lineNumber; timeMarker = $timeMarker")
                                    val firstWithMarker = content.firstNotNullOfOrNull { it.time?.let { marker -> it } }
                                    Logger2.log(
                                        "ContentPartComboReader",
                                        "NoSuchElementException previousContent = $previousContent; firstWithMarker = $firstWithMarker"
                                    )
                                    // If no line up to this one has a time, both lookups are
                                    // logged and the marker stays null.
                                    null
                                }
                            }
                            else -> timeMarker
                        }
                        // The same marker is passed in both time positions.
                        ReadProgress.markStoryItemRead(
                            current.reader.progress(), current.itemId, lineNumber, previousTimeMarker, previousTimeMarker, null, 32
                        )
                        // The local progress store is updated after the shared read progress.
                        readerStateHolder.markRead(lineNumber)
                    }
                }
            }
            4 -> {
                val dragGestureState = captured1 as DragGestureState
                val currentAtomics = captured2 as Ref.ObjectRef<DirectionItem?>
                val restingOffset = captured3 as Ref.FloatRef
                val system = captured4 as OffsetConverter
                val isTracking = captured5 as Ref.BooleanRef
                val dragRemainder = p1 as Float

                // Takes the next pending drag item. When there is none, nothing changes and the
                // branch returns false.
                val element = DragGestureState.nextItem(dragGestureState.pending)

                element?.let {
                    val composedPx = it.time
                    // position packs two float bit patterns: the high 32 bits are x and the low 32
                    // bits are y, each decoded with Float.fromBits.
                    val innerAxis = it.position and 0xFFFFFFFFL
                    val outerAxis = it.position shr 32

                    // Both axis samples use the item's time, so the velocity tracker sees x and y
                    // at the same instant.
                    val metaphysics = dragGestureState.tracker
                    (metaphysics.xAxis as AxisTracker).addPoint(Float.fromBits(outerAxis.toInt()), composedPx)
                    (metaphysics.yAxis as AxisTracker).addPoint(Float.fromBits(innerAxis.toInt()), composedPx)

                    // Requires currentAtomics to already hold an item, because the non-null
                    // assertion throws otherwise.
                    val newPos = currentAtomics.element!!.plus(element)
                    currentAtomics.element = newPos

                    restingOffset.element = system.normalize(system.axisValue(newPos.position))
                    // Tracking stays on while the normalized offset still differs from
                    // dragRemainder by more than the near-zero tolerance.
                    isTracking.element = !LoadingIndicator.isNearZero(restingOffset.element - dragRemainder)
                }

                element != null
            }
            5 -> {
                val singleSelectionMade = captured1 as Ref.BooleanRef
                val items = captured2 as ArrayList<SelectableItem>
                val nextItemIndex = captured3 as Ref.IntRef
                val contentRenderer = captured4 as Renderer
                val savedInstanceState = captured5 as Bundle?
                val targetItem = p1 as SelectableItem
                Unit.also {
                    // Set on every selection, even when the item is not found in the list.
                    singleSelectionMade.element = true
                    val targetIndex = items.indexOf(targetItem)
                    var pastItems: List<SelectableItem> = EmptyItems.empty

                    // For a found item, the slice runs from the cursor through the target. For
                    // example, with nextItemIndex 2 and the target at 4, the slice is items 2..4
                    // and the cursor moves to 5. The cursor must not exceed targetIndex + 1, or
                    // subList throws.
                    if (targetIndex != -1) {
                        pastItems = items.subList(
                            nextItemIndex.element,
                            targetIndex + 1
                        )
                        nextItemIndex.element = targetIndex + 1
                    }
                    // For an item not in the list, the empty list is passed and the cursor stays
                    // where it was.
                    contentRenderer.render(targetItem.key, savedInstanceState, targetItem, pastItems)
                }
            }
            else -> {
                val cursorState = captured1 as CursorBlink
                val physics = captured2 as OffsetMap
                val content = captured3 as Selection
                val brushScale = captured4 as Animation
                val painter = captured5 as Painter2?
                val this_ = p1 as DrawScope

                // prepare is called before canvasScope is read.
                this_.prepare()

                val drawContext = this_.canvasScope
                val focusAlpha = cursorState.animation.currentValue()
                // A fully transparent blink phase skips all drawing.
                if (focusAlpha != 0.0f) {
                    val color = content.range
                    val stroke = CanvasDefaults.defaultStroke
                    // The high 32 bits of the range are used as the offset mapped to the
                    // transformed text.
                    val offset = physics.toTransformed((color shr 32).toInt())
                    val layoutResult = brushScale.layoutResult()
                    // Without a layout result, a zero rectangle is used, so the line is drawn at
                    // the left edge with zero height.
                    val argbForMaterialU = if (layoutResult != null) layoutResult.layout.cursorRect(offset) else RectWrapper(0.0f, 0.0f, 0.0f, 0.0f)
                    // Stroke width is 2 dp in pixels, rounded down, with a minimum of 1.
                    val ceil = Math.floor(this_.toPx(2f).toDouble()).toFloat()
                    val roundedCeil = if (ceil < 1.0f) 1.0f else ceil
                    val maxVisibleStartDp = argbForMaterialU.left
                    var adjustedOriginX = maxVisibleStartDp + (roundedCeil / 2f)
                    // size() holds the width in its high 32 bits. The x position is clamped so the
                    // whole stroke stays between 0 and the width.
                    val contentMaxRight = Float.fromBits((drawContext.size() shr 32).toInt()) - (roundedCeil / 2f)
                    if (adjustedOriginX > contentMaxRight) {
                        adjustedOriginX = contentMaxRight
                    }
                    if (adjustedOriginX < roundedCeil / 2f) {
                        adjustedOriginX = roundedCeil / 2f
                    }
                    // Odd widths are centred on a half pixel and even widths on a whole pixel, to
                    // keep the line crisp. For example, x = 10.2 with width 3 becomes 10.5, and x
                    // = 10.6 with width 2 becomes 11.
                    val baselineY =
                        (if ((roundedCeil.toInt() % 2) == 1) Math.floor(adjustedOriginX.toDouble()) + 0.5f else Math.rint(adjustedOriginX.toDouble())).toFloat()
                    val topY = argbForMaterialU.top
                    // Start and end points pack x into the high 32 bits and y into the low 32 bits
                    // as raw float bits, with the same x top to bottom.
                    val startPoint = (baselineY.toRawBits().toLong() shl 32) or (topY.toRawBits().toLong() and 0xFFFFFFFFL)
                    val bottomY = argbForMaterialU.bottom
                    val endPoint = (baselineY.toRawBits().toLong() shl 32) or (bottomY.toRawBits().toLong() and 0xFFFFFFFFL)
                    val canvas = drawContext.drawParams.canvas
                    var existingPaint = drawContext.strokePaint
                    // The stroke paint is created once and cached on the draw context, so later
                    // frames reuse it.
                    if (existingPaint == null) {
                        existingPaint = ComposeHelpers.newPaint()
                        existingPaint.setStyle(1)
                        drawContext.strokePaint = existingPaint
                    }
                    val androidPaint = existingPaint.nativePaint as Paint

                    // A painter sets colour and alpha itself. Otherwise only the alpha is changed,
                    // and only when it differs.
                    if (painter != null) {
                        painter.applyTo(focusAlpha, drawContext.size(), existingPaint)
                    } else if (androidPaint.alpha / 255.0f != focusAlpha) {
                        existingPaint.setAlpha(focusAlpha)
                    }
                    if (existingPaint.colorFilter != null) {
                        existingPaint.setColorFilter(null)
                    }
                    if (existingPaint.type != 3) {
                        existingPaint.setType(3)
                    }
                    // Each paint property is written only when it differs from the wanted value,
                    // which avoids changing the cached paint every frame.
                    if (androidPaint.strokeWidth != roundedCeil) {
                        existingPaint.setStrokeWidth(roundedCeil)
                    }
                    if (androidPaint.strokeMiter != 4.0f) {
                        androidPaint.strokeMiter = 4.0f
                    }
                    if (existingPaint.getStrokeCap() != 0) {
                        existingPaint.setStrokeCap(0)
                    }
                    if (existingPaint.getStrokeJoin() != 0) {
                        existingPaint.setStrokeJoin(0)
                    }
                    if (null != null) {
                        androidPaint.pathEffect = null
                    }
                    if (!androidPaint.isFilterBitmap) {
                        existingPaint.setFilterQuality(1)
                    }
                    canvas.drawLine(startPoint, endPoint, existingPaint)
                }
                Unit
            }
        }
    }
}
