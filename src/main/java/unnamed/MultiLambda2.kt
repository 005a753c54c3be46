/*
 * Runs one of thirty bodies through a single two-argument function object, chosen by an integer
 * kind fixed at construction. Each body casts the captured value and both arguments to the types
 * it expects. Many kinds are Compose content lambdas: they receive the composer and change flags,
 * then either forward to a screen function or build content inline, keeping callback objects in
 * remembered slots so those are rebuilt only when their captured instance changes. The other kinds
 * are plain event handlers for cover clicks, bonus counts, comment replies, stream events, paging
 * state, sheet anchors and observer notification. A kind must be paired with a captured value of
 * the matching type, or the first cast in that body throws ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.RectF
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalView
import androidx.core.content.ContextCompat
import com.parse.ParseException
import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.entities.Cover
import fenbenor.me.presentation.fragments.PlayerFragment
import fenbenor.me.presentation.fragments.designv2.account.PersonalAccountFragment
import fenbenor.me.presentation.prose.EndEpisodeFragmentParams
import unnamed.LoadingContentHost as LoadingState
import unnamed.LoadingPreferences as FenbenorPreferences
import unnamed.ChatIndicatorHost as StoryChatFragment
import unnamed.SliderScreenHost as BottomSheetInsetTracker
import unnamed.FlowCollect as ListHolder
import unnamed.HintPriority as PagingUtils
import unnamed.ScreenContentFace as ScreenContent
import androidx.compose.ui.unit.Constraints as DpConverter
import unnamed.ParseErrorCallback as ErrorHandler

/**
 * Holds the captured value and the branch selector; kind is read on every invoke and never
 * changes, so one instance always runs the same body, and any kind outside 0 to 28 falls to the
 * final cover-click branch.
 */
class MultiLambda2(val captured: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The middle Int is accepted and dropped, so MultiLambda2(x, 0, 5) behaves exactly like
     * MultiLambda2(x, 5).
     */
    constructor(captured: Any?, ignored: Int, kind: Int) : this(captured, kind)

    override fun invoke(first: Any?, second: Any?): Any? {
        // Each branch returns its own result: most return Unit, while kinds 2, 3, 11, 22 and 26
        // return a Boolean, a new helper, the title text, an anchor pair and the route handler's
        // result.
        when (kind) {
            0 -> {
                // Forwarding kinds like this one ignore the second argument and pass
                // ChangedFlags.update(1) as the change flags instead of the caller's value.
                val c = captured as EndEpisodeFragmentParams
                val composer = first as Composer
                CommonUtils.EndEpisodeScreen(c, composer, ChangedFlags.update(1))
                return Unit
            }
            1 -> {
                val c = captured as LoadingState
                val composer = first as Composer
                val changed = second as Int
                // The render hint is false only when the low two bits of the flags equal 2:
                // changed = 6 gives 6 and 3 = 2, so false, while changed = 0 or 1 gives true; the
                // lowest bit goes to shouldExecute as a separate argument.
                val shouldRender = (changed and 3) != 2
                val wt = composer as ComposerRuntime
                // When shouldExecute returns false, skipToGroupEnd runs instead, so the composer
                // passes over the group this content would have written rather than leaving it
                // unread.
                if (wt.shouldExecute(changed and 1, shouldRender)) {
                    // The preferences value is read at composition time and passed with the
                    // captured host's content state and actions, with zero flags.
                    LoadingIndicator.LoadingContent(c, c.preferences.value as FenbenorPreferences, c.contentState, c.contentActions, wt, 0)
                } else {
                    wt.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // The captured comparator's own kind picks the geometry test, applied after
                // MediaUtils.toRect converts each RectF argument.
                val c = captured as RectComparator
                val r1 = first as RectF
                val r2 = second as RectF
                val rect1 = MediaUtils.toRect(r1)
                val rect2 = MediaUtils.toRect(r2)
                // Comparator kind 26 asks whether the two rectangles intersect; any other kind
                // asks only whether the second rectangle contains the first one's center, so a
                // large first rectangle that merely touches the second passes only in the first
                // mode.
                return if (c.kind == 26) rect1.overlaps(rect2) else rect2.contains(rect1.center())
            }
            3 -> {
                val c = captured as Context
                val listener = second as ChannelBindingListener
                // The first argument is ignored; each call builds a new AudioFocusHelper for the
                // captured context and the given listener.
                return AudioFocusHelper(c, listener)
            }
            4 -> {
                val c = captured as CardFragment
                val cov = first as Cover
                val s = second as Int
                // The log tag comes from the fragment's class tag and the message embeds the
                // cover's string form.
                val parent = c.getClassTag()
                AppLogger.log(parent, arrayOf<Any>("coverClick " + cov))
                val section = c.section
                var click: ClickEvent? = null
                // Without a section no click event is built and openCover receives null; with one,
                // the label falls back to the section id when the title is null, and the position
                // argument goes first.
                if (section != null) {
                    val s2 = section.title ?: section.id
                    click = ClickEvent(s, "top", s2, section.id, null)
                }
                (c.router.value as StoryRouter).openCover(cov, click)
                return Unit
            }
            5 -> {
                val c = captured as BonusDialogHost
                // The first argument is the earlier bonus count and the second the newer one; the
                // comparison below depends on that order.
                val previousBonuses = first as Int
                val currentBonuses = second as Int
                val a: MainActivity = c.activity
                AppLogger.log("BonusManager", arrayOf<Any>("previous bonus count: $previousBonuses, current: $currentBonuses"))
                // Only a rise reacts: previous 3 and current 5 put a grant of 2 into the bundle,
                // while an equal or lower count does nothing.
                if (currentBonuses > previousBonuses) {
                    // A dialog is shown only while the activity is at least STARTED; otherwise the
                    // same news goes out as a system notification whose extras ask to open the
                    // friends screen.
                    if (a.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                        val bx = BonusDialog()
                        val arg = Bundle()
                        arg.putInt("bonuses", currentBonuses - previousBonuses)
                        bx.arguments = arg
                        // The activity keeps a reference to the dialog most recently shown.
                        a.bonusDialog = bx
                        bx.show(a.supportFragmentManager, "bonusDialog")
                    } else {
                        val text = a.getString(R.string.notification_congratulations_text)
                        val title = a.getString(R.string.notification_congratulations_title)
                        val fragmentTag = FriendsFragment::class.java.simpleName
                        // The extras carry the friends fragment's simple class name under
                        // openFragment, built from a single pair.
                        val pairs = arrayOf(Pair("openFragment", fragmentTag))
                        NotificationHelper.showNotification(text, title, a, ExtrasBuilder.fromPairs(pairs), 0)
                    }
                }
                return Unit
            }
            6 -> {
                val c = captured as StoryChatFragment
                val composer = first as Composer
                val changed = second as Int
                val shouldRender = (changed and 3) != 2
                val wt = composer as ComposerRuntime
                if (wt.shouldExecute(changed and 1, shouldRender)) {
                    // The side-effect lambda is remembered per chat host instance and rebuilt only
                    // when that instance changes or the slot is still empty.
                    val instanceChanged = wt.changedInstance(c)
                    var effect = wt.rememberedValue()
                    if (instanceChanged || effect === ComposerSentinels.EMPTY) {
                        effect = StoryChatLambda(c, 5)
                        wt.updateRememberedValue(effect)
                    }
                    // The effect is registered before the indicator content in the same pass, and
                    // the indicator then receives the current Boolean from indicatorState.
                    ComposableHelpers.sideEffect(effect as Function0<Unit>, wt)
                    VisibilityIndicator.Content((c.indicatorState as ObservableState).value as Boolean, wt, 0)
                } else {
                    wt.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val c = captured as Activity
                val composer = first as Composer
                val changed = second as Int
                val shouldRender = (changed and 3) != 2
                val wt = composer as ComposerRuntime
                if (wt.shouldExecute(changed and 1, shouldRender)) {
                    // The modifier is built inside out: padding with 15 as its first value and 10
                    // for the other three, then a width of 40 and a height of 40.
                    val mod1 = ModifierFactory.height(ModifierFactory.width(Paddings.padding(ModifierCompanion.INSTANCE, 15.0F, 10.0F, 10.0F, 10.0F), 40.0F), 40.0F)
                    val instanceChanged = wt.changedInstance(c)
                    var onClick = wt.rememberedValue()
                    // The click handler is rebuilt only when the captured activity instance
                    // changes or the slot is still empty on first composition.
                    if (instanceChanged || onClick === ComposerSentinels.EMPTY) {
                        onClick = ActivityLambda(c, 15)
                        wt.updateRememberedValue(onClick)
                    }
                    // Clickable wraps the padded and sized modifier, so the tap area is the 40 by
                    // 40 box inside the padding.
                    val mod2 = ClickableModifier.clickable(mod1, false, null, null, onClick as Function0<Unit>, 15)
                    LoadingIndicator.ImageContent(
                        ComposeWidget.painterResource(R.drawable.ic_arrow_back_white, wt, 0),
                        "arrowBack", mod2, null, null, 0.0F, null, wt, 56, 120,
                    )
                } else {
                    wt.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val c = captured as CommentInputState
                val pendingReply = first as String?
                val user = second as CommentUser

                // A non-empty pending reply becomes the prefix, so "abc" yields "abc, "; null or
                // empty falls back to the anonymous nickname string followed by a comma and a
                // space.
                val messageText = if (pendingReply != null && pendingReply.isNotEmpty()) {
                    "$pendingReply, "
                } else {
                    c.getString(R.string.comments_anonymousNickname).toString() + ", "
                }
                // The reply target is set to the chosen user whichever prefix was used.
                c.viewModel().replyTarget = user
                val editText = (c.binding.inputLayout as InputBinding).messageField as EditText
                editText.setText(Editable.Factory.getInstance().newEditable(messageText))
                // Setting the selection at the text length puts the cursor after the comma and
                // space, ready for typing.
                editText.setSelection(messageText.length)
                // The keyboard is requested only when focus was actually taken; the service lookup
                // can return null, in which case showSoftInput is skipped.
                if (editText.requestFocus()) {
                    val imm = ContextCompat.getSystemService(editText.context, InputMethodManager::class.java)
                    imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
                return Unit
            }
            9 -> {
                val c = captured as StreamSubscriber
                // The three type checks are independent, so one object matching several types is
                // recorded, reported as an error and disposed, in that order; the first argument
                // is never read.
                if (second is UserEvent2) {
                    // The event list is created on the first user event and stored back on the
                    // subscriber, so later events append to the same list.
                    var eventList = c.events as MutableEventList?
                    if (eventList == null) {
                        eventList = MutableEventList()
                        c.events = eventList
                    }
                    // The event is recorded in the list before it reaches the sink.
                    eventList.add(second)
                    (c.sink as EventSink).onEvent(second)
                }
                if (second is ErrorEvent) {
                    c.onError(second)
                }
                if (second is Disposable2) {
                    second.dispose()
                }
                return Unit
            }
            10 -> {
                val c = captured as BottomSheetState
                val composer = first as Composer
                AppHelpers.BottomSheetContent(c, composer, ChangedFlags.update(1))
                return Unit
            }
            11 -> {
                val c = captured as FragmentTitle
                val wt = first as Composer as ComposerRuntime
                // The title text is read inside an empty replace group and returned, so this
                // branch yields a value instead of Unit.
                wt.startReplaceGroup(666084174)
                val text = c.text
                wt.endGroup(false)
                return text
            }
            12 -> {
                val c = captured as ButtonModel2
                val composer = first as Composer
                ButtonRenderer.Render(c, composer, ChangedFlags.update(1))
                return Unit
            }
            13 -> {
                val c = captured as BottomSheetInsetTracker
                val composer = first as Composer
                val changed = second as Int
                val empty = ComposerSentinels.EMPTY
                val shouldRender = (changed and 3) != 2
                val wt = composer as ComposerRuntime
                if (wt.shouldExecute(changed and 1, shouldRender)) {
                    // The slider state flow is collected, and the index flow is collected with an
                    // initial value of 0, so the first frame has a position before any emission.
                    val model = c.sliderModel
                    val stateHolder = SliderValue.collectAsState(model.stateFlow, wt)
                    val indexHolder = ListHolder.collectWithInitial(c.indexFlow, 0, wt, 48)
                    val value = stateHolder.value as SliderScreenState
                    val index = indexHolder.value as Int?
                    val position = index ?: 0
                    // Three remembered callbacks each check the model instance; all three slots
                    // are read in a fixed order on every execution, so slot positions line up
                    // between compositions.
                    val changedFirst = wt.changedInstance(model)
                    var onFirst = wt.rememberedValue()
                    if (changedFirst || onFirst === empty) {
                        onFirst = BoundLambda(model, 2)
                        wt.updateRememberedValue(onFirst)
                    }
                    val firstAction = onFirst as Function1<Any?, Unit>
                    val changedSecond = wt.changedInstance(model)
                    var onSecond = wt.rememberedValue()
                    if (changedSecond || onSecond === empty) {
                        onSecond = BoundLambda(model, 3)
                        wt.updateRememberedValue(onSecond)
                    }
                    val secondAction = onSecond as Function1<Any?, Unit>
                    val changedThird = wt.changedInstance(model)
                    var onThird = wt.rememberedValue()
                    if (changedThird || onThird === empty) {
                        onThird = BoundLambda(model, 4)
                        wt.updateRememberedValue(onThird)
                    }
                    // The callbacks are passed in the order they were remembered, BoundLambda
                    // kinds 2, 3 and 4.
                    SliderRenderer.Content(value, position, firstAction, secondAction, onThird as Function1<Any?, Unit>, wt, 0)
                } else {
                    wt.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val c = captured as ToolbarTitleModel
                val composer = first as Composer
                val changed = second as Int
                val shouldRender = (changed and 3) != 2
                val wt = composer as ComposerRuntime
                if (wt.shouldExecute(changed and 1, shouldRender)) {
                    // The label gets the model's title, the toolbar content color resource and the
                    // shared toolbar title style.
                    val title = c.title
                    val color = AppHelpers.colorResource(wt, R.color.toolbar_content_color)
                    val style = TextStyles.toolbarTitle
                    TextRenderer.Label(
                        title,
                        null,
                        color,
                        0L,
                        null, null, null, 0L,
                        TextDefaults(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        wt,
                        0,
                        12582912, 130042,
                    )
                } else {
                    wt.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val c = captured as FirstPollDialogFragment
                val composer = first as Composer
                val changed = second as Int
                val empty = ComposerSentinels.EMPTY
                val shouldRender = (changed and 3) != 2
                val wt = composer as ComposerRuntime
                if (wt.shouldExecute(changed and 1, shouldRender)) {
                    // The draft state is collected from the poll model's draft flow; a state whose
                    // poll differs from the fragment's current poll is set to null, so a draft
                    // from another poll is never shown.
                    var draftState = SliderValue.collectAsState(c.pollModel().state.draftFlow as ReadableFlow, wt).value as PollDraftState?
                    if (draftState == null || draftState.poll != c.currentPoll()) {
                        draftState = null
                    }
                    if (draftState != null) {
                        val poll = draftState.poll
                        val needsVerification = poll.requiresVerification
                        val status = draftState.status
                        wt.startReplaceGroup(-1064714775)
                        val draft = draftState.draft
                        // Busy covers both SAVING and VERIFYING, and the second entry also serves
                        // as the VERIFYING value tested below.
                        val busyStatuses = arrayOf(PollStatus.SAVING, PollStatus.VERIFYING)
                        val verifying = busyStatuses[1]
                        val busy = ArrayHelpers.toSet(busyStatuses).contains(status)
                        // Editing is allowed only in EDITING status and only for a draft that is
                        // not read-only, so a read-only draft in EDITING status stays disabled.
                        val editable = !draftState.isReadOnly && status == PollStatus.EDITING
                        val ordinal = status.ordinal
                        // The key follows the status ordinal: ordinal 2 gives
                        // first_poll_verifying, ordinal 3 gives first_poll_unknown, and every
                        // other ordinal gives null.
                        val statusKey: String? = if (ordinal != 2) {
                            if (ordinal != 3) null else "first_poll_unknown"
                        } else {
                            "first_poll_verifying"
                        }
                        val statusMessage: String?
                        if (status == verifying) {
                            wt.startReplaceGroup(-1142704113)
                            statusMessage = ComposeWidget.stringResource(wt, R.string.first_poll_verifying)
                            wt.endGroup(false)
                        } else if (status == PollStatus.UNKNOWN) {
                            val model = c.pollModel()
                            // For UNKNOWN status the check-status message appears only when the
                            // poll requires verification and its key is already in the model's
                            // checked polls.
                            if (needsVerification && model.checkedPolls().has(poll.key())) {
                                wt.startReplaceGroup(-1142697646)
                                statusMessage = ComposeWidget.stringResource(wt, R.string.first_poll_check_status)
                                wt.endGroup(false)
                            } else {
                                wt.startReplaceGroup(-1063805701)
                                wt.endGroup(false)
                                statusMessage = null
                            }
                        } else {
                            wt.startReplaceGroup(-1063805701)
                            wt.endGroup(false)
                            statusMessage = null
                        }
                        var errorMessage: String? = null
                        // The error text depends on verification: polls that need it show the
                        // verify error, others show the save error.
                        if (draftState.hasError) {
                            wt.startReplaceGroup(-1063706996)
                            errorMessage = ComposeWidget.stringResource(wt, if (needsVerification) R.string.first_poll_verify_error else R.string.first_poll_save_error)
                            wt.endGroup(false)
                        } else {
                            wt.startReplaceGroup(-1063497189)
                            wt.endGroup(false)
                        }
                        // Both poll callbacks are rebuilt when either the fragment or the draft
                        // state instance changes, so they act on the draft shown in this frame.
                        val changedEdit = wt.changedInstance(c) or wt.changedInstance(draftState)
                        var onChange = wt.rememberedValue()
                        if (changedEdit || onChange === empty) {
                            onChange = PollLambda(22, c, draftState)
                            wt.updateRememberedValue(onChange)
                        }
                        val changeAction = onChange as Function1<Any?, Unit>
                        val changedSubmit = wt.changedInstance(c) or wt.changedInstance(draftState)
                        var onSubmit = wt.rememberedValue()
                        if (changedSubmit || onSubmit === empty) {
                            onSubmit = PollActionLambda(21, c, draftState)
                            wt.updateRememberedValue(onSubmit)
                        }
                        FirstPollScreen.Content(draft, busy, errorMessage, changeAction, onSubmit as Function0<Unit>, editable, statusMessage, statusKey, wt, 0)
                    } else {
                        // With no usable draft only an empty group is opened; the endGroup after
                        // the if closes whichever group either path opened, keeping both paths
                        // balanced.
                        wt.startReplaceGroup(-1067598240)
                    }
                    wt.endGroup(false)
                } else {
                    wt.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = first as Composer
                val changed = second as Int
                val shouldRender = (changed and 3) != 2
                val wt = composer as ComposerRuntime
                if (wt.shouldExecute(changed and 1, shouldRender)) {
                    throw NullPointerException()
                }
                // When shouldExecute returns false, this branch skips to the group end and returns
                // Unit.
                wt.skipToGroupEnd()
                return Unit
            }
            17 -> {
                val c = captured as z2g
                val state1 = first as u37
                val state2 = second as u37

                // The captured value replaces the first state's field a only when
                // PagingUtils.shouldReplace accepts it for lq8.PREPEND, and the second state's
                // only for lq8.APPEND; each replacement also passes the value to that state's b.h.
                if (PagingUtils.shouldReplace(c, state1.a, lq8.PREPEND)) {
                    state1.a = c
                    state1.b.h(c)
                }
                // The two checks are independent, so one value can update both states, one of
                // them, or neither.
                if (PagingUtils.shouldReplace(c, state2.a, lq8.APPEND)) {
                    state2.a = c
                    state2.b.h(c)
                }
                return Unit
            }
            18 -> {
                val c = captured as ScreenContent
                val composer = first as Composer
                c.Content(composer, ChangedFlags.update(1))
                return Unit
            }
            19 -> {
                val c = captured as ViewModelDelegateFactory
                val composer = first as Composer
                TrackingFragment.Content(c, composer, ChangedFlags.update(1))
                return Unit
            }
            20 -> {
                val c = captured as TwoStateList
                // Only the second argument is read; its field a goes to onOffset and the first
                // argument is ignored.
                c.onOffset((second as sva).a)
                return Unit
            }
            21 -> {
                val c = captured as ItemContent
                val composer = first as Composer
                c.Content(composer, ChangedFlags.update(1))
                return Unit
            }
            22 -> {
                val c = captured as BottomSheetModel
                val size = first as SheetOffset
                val maxHeight = DpConverter.resolve((second as DpConverter).value)
                // A LinkedHashMap keeps the insertion order Hidden, then PartiallyExpanded, then
                // Expanded, and Hidden is always present at the full height.
                val anchors: MutableMap<SheetValue, Float> = LinkedHashMap()
                var initial = SheetValue.Hidden
                anchors[initial] = maxHeight
                // Example: maxHeight 1000 and content height 600 give half 500; since 600 > 500,
                // the partial anchor sits at 500 unless skipPartiallyExpanded is set, and Expanded
                // sits at 1000 - 600 = 400.
                val height = (size.packed and 0xffffffffL).toInt().toFloat()
                val half = maxHeight / 2.0f
                if (height > half && !c.skipPartiallyExpanded) {
                    anchors[SheetValue.PartiallyExpanded] = half
                }
                val contentHeight = (size.packed and 0xffffffffL).toInt()
                // Expanded is added only for non-zero content and is clamped at 0, so content of
                // 1200 in 1000 puts Expanded at 0, and content of 0 leaves Hidden as the only
                // anchor.
                if (contentHeight != 0) {
                    anchors[SheetValue.Expanded] = Math.max(0.0f, maxHeight - contentHeight)
                }
                val draggableAnchors = j29(anchors)
                // The initial value starts as Hidden and follows the sheet's current value:
                // ordinal 0 keeps Hidden, ordinal 1 takes Expanded if that anchor exists, and
                // ordinal 2 prefers PartiallyExpanded and falls back to Expanded, staying Hidden
                // when neither anchor is present.
                val ordinal = (c.sheetState.currentValue.value as SheetValue).ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            // Any other ordinal ends in WhenBranches.unreachable and a null
                            // result.
                            WhenBranches.unreachable()
                            return null
                        }
                        var candidate = SheetValue.PartiallyExpanded
                        if (!anchors.containsKey(candidate)) {
                            candidate = SheetValue.Expanded
                            if (anchors.containsKey(candidate)) {
                                initial = candidate
                            }
                        } else {
                            initial = candidate
                        }
                    } else {
                        val candidate = SheetValue.Expanded
                        if (anchors.containsKey(candidate)) {
                            initial = candidate
                        }
                    }
                }
                // Returns the anchors wrapped by j29 together with the chosen initial value.
                return Pair(draggableAnchors, initial)
            }
            23 -> {
                val c = captured as ObserverRegistry
                val set = first as Set<*>
                // Everything below runs while holding the registry lock, so observer notification,
                // waiter resumption and clearing form one step for other code that takes the same
                // lock.
                synchronized(c.lock) {
                    val observers = c.observers
                    // One ObserverLambda, capturing the changed set and the registry, is built per
                    // call and applied to each occupied observer slot.
                    val function = ObserverLambda(11, set, c) as Function1<Any?, Any?>
                    val elements = observers.elements
                    val metadata = observers.metadata
                    // Walk the packed metadata words; a byte below 0x80 marks an occupied slot.
                    val lastIndex = metadata.size - 2
                    // lastIndex is the metadata length minus 2; with a length of 3 it is 1, so
                    // words 0 and 1 are scanned.
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for every word before lastIndex and 7 for the word at
                                // lastIndex, because the inverted difference is negative only when
                                // i equals lastIndex; after that 7-slot word the loop stops.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        // Slot j of word i maps to element i * 8 + j, and the word
                                        // is shifted right by one byte after each step, so its
                                        // lowest byte always belongs to slot j.
                                        function.invoke(elements[(i shl 3) + j])
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // Waiters are walked with the same word scan, after the observer scan has
                    // finished.
                    val waiters = c.pendingWaiters
                    val waiterElements = waiters.elements
                    val waiterMetadata = waiters.metadata
                    val waiterLastIndex = waiterMetadata.size - 2
                    if (waiterLastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = waiterMetadata[i]
                            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - waiterLastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (waiterElements[(i shl 3) + j] as Waiter).resume(Unit)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == waiterLastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // Clearing after the scan means each waiter present when the scan began is
                    // resumed once and then dropped; the clear also runs when no waiter was found.
                    c.pendingWaiters.clear()
                }
                return Unit
            }
            24 -> {
                val c = captured as ErrorHandler
                // The first argument is ignored, and the possibly null ParseException from the
                // second is forwarded to the captured handler.
                c.invoke(second as ParseException?)
                return Unit
            }
            25 -> {
                val c = captured as PersonalAccountFragment
                val composer = first as Composer
                val changed = second as Int
                val initialState = AccountScreenInitial.INSTANCE
                val empty = ComposerSentinels.EMPTY
                val shouldRender = (changed and 3) != 2
                val wt = composer as ComposerRuntime
                if (wt.shouldExecute(changed and 1, shouldRender)) {
                    // The screen state is remembered with no key, created once from
                    // AccountScreenInitial and kept across recompositions of this slot.
                    var stateHolder = wt.rememberedValue()
                    if (stateHolder === empty) {
                        stateHolder = androidx.compose.runtime.mutableStateOf(initialState)
                        wt.updateRememberedValue(stateHolder)
                    }
                    val state = stateHolder as ps9
                    wt.startReplaceableGroup(-715745933)
                    wt.startReplaceableGroup(1009281237)
                    val localView = LocalView
                    val parent = (wt.consume(localView) as View).parent
                    // The window comes from the view's parent when that parent provides one;
                    // otherwise the view's context chain is searched.
                    val provider = if (parent is WindowProvider) parent else null
                    var window: Window? = if (provider != null) provider.window else null
                    if (window == null) {
                        var context = (wt.consume(localView) as View).context
                        var activityWindow: Window? = null
                        // Unwrap the context until the hosting activity is found.
                        while (true) {
                            // Activity is checked before ContextWrapper because an Activity is
                            // itself a ContextWrapper, so a wrapper check first would unwrap past
                            // it; a context that is neither ends the loop with a null window.
                            if (context is Activity) {
                                activityWindow = context.window
                            } else if (context is ContextWrapper) {
                                context = context.baseContext
                                continue
                            }
                            window = activityWindow
                            break
                        }
                    }
                    wt.endGroup(false)
                    val view = wt.consume(LocalView) as View
                    wt.startReplaceableGroup(-1044852491)
                    // The bar controller is rebuilt when the view or the window differs from the
                    // last composition, or when the slot is still empty.
                    val barsChanged = wt.changed(view) or wt.changed(window)
                    var controllerHolder = wt.rememberedValue()
                    if (barsChanged || controllerHolder === empty) {
                        controllerHolder = BarAppearanceController(view, window)
                        wt.updateRememberedValue(controllerHolder)
                    }
                    val controller = controllerHolder as BarAppearanceController
                    wt.endGroup(false)
                    wt.endGroup(false)
                    // The initial state gets BarsEffectLambda kind 1 and InitialContent; any other
                    // state gets kind 0 and the full account content, each inside its own replace
                    // group.
                    if (state.value == initialState) {
                        wt.startReplaceGroup(-2033527222)
                        val controllerChanged = wt.changed(controller)
                        var applyBars = wt.rememberedValue()
                        if (controllerChanged || applyBars === empty) {
                            applyBars = BarsEffectLambda(controller, 1)
                            wt.updateRememberedValue(applyBars)
                        }
                        ComposableHelpers.sideEffect(applyBars as Function0<Unit>, wt)
                        // InitialContent receives the same remembered state holder that the branch
                        // test reads.
                        c.InitialContent(state, wt, 6)
                        wt.endGroup(false)
                    } else {
                        wt.startReplaceGroup(-2033107358)
                        val controllerChanged = wt.changed(controller)
                        var applyBars = wt.rememberedValue()
                        if (controllerChanged || applyBars === empty) {
                            applyBars = BarsEffectLambda(controller, 0)
                            wt.updateRememberedValue(applyBars)
                        }
                        ComposableHelpers.sideEffect(applyBars as Function0<Unit>, wt)
                        // failed is true when the fragment's account state is an ErrorState.
                        val failed = c.accountState() is ErrorState
                        // Callbacks bound to the fragment are rebuilt when the fragment instance
                        // changes, while the SharedLambda and StaticAccountLambda ones capture no
                        // fragment and are created once with no key check.
                        val changed1 = wt.changedInstance(c)
                        var accountAction1 = wt.rememberedValue()
                        if (changed1 || accountAction1 === empty) {
                            accountAction1 = AccountLambda(c, 1)
                            wt.updateRememberedValue(accountAction1)
                        }
                        val changed2 = wt.changedInstance(c)
                        var accountAction2 = wt.rememberedValue()
                        if (changed2 || accountAction2 === empty) {
                            accountAction2 = AccountLambda(c, 2)
                            wt.updateRememberedValue(accountAction2)
                        }
                        val changedStateAction = wt.changedInstance(c)
                        var accountStateAction = wt.rememberedValue()
                        if (changedStateAction || accountStateAction === empty) {
                            accountStateAction = AccountStateLambda(c, state, 0)
                            wt.updateRememberedValue(accountStateAction)
                        }
                        val changedInput = wt.changedInstance(c)
                        var accountInput = wt.rememberedValue()
                        if (changedInput || accountInput === empty) {
                            accountInput = AccountInputLambda(c, 0)
                            wt.updateRememberedValue(accountInput)
                        }
                        // Each remember step reads the next slot in sequence, so adding, removing
                        // or reordering one shifts every later read; the steps must keep a fixed
                        // order on each composition.
                        var sharedAction27 = wt.rememberedValue()
                        if (sharedAction27 === empty) {
                            sharedAction27 = SharedLambda(27)
                            wt.updateRememberedValue(sharedAction27)
                        }
                        var sharedAction28 = wt.rememberedValue()
                        if (sharedAction28 === empty) {
                            sharedAction28 = SharedLambda(28)
                            wt.updateRememberedValue(sharedAction28)
                        }
                        var staticAction0 = wt.rememberedValue()
                        if (staticAction0 === empty) {
                            staticAction0 = StaticAccountLambda(0)
                            wt.updateRememberedValue(staticAction0)
                        }
                        val changed3 = wt.changedInstance(c)
                        var accountAction3 = wt.rememberedValue()
                        if (changed3 || accountAction3 === empty) {
                            accountAction3 = AccountLambda(c, 3)
                            wt.updateRememberedValue(accountAction3)
                        }
                        var sharedAction29 = wt.rememberedValue()
                        if (sharedAction29 === empty) {
                            sharedAction29 = SharedLambda(29)
                            wt.updateRememberedValue(sharedAction29)
                        }
                        var staticAction1 = wt.rememberedValue()
                        if (staticAction1 === empty) {
                            staticAction1 = StaticAccountLambda(1)
                            wt.updateRememberedValue(staticAction1)
                        }
                        var staticAction2 = wt.rememberedValue()
                        if (staticAction2 === empty) {
                            staticAction2 = StaticAccountLambda(2)
                            wt.updateRememberedValue(staticAction2)
                        }
                        var staticAction3 = wt.rememberedValue()
                        if (staticAction3 === empty) {
                            staticAction3 = StaticAccountLambda(3)
                            wt.updateRememberedValue(staticAction3)
                        }
                        var staticAction4 = wt.rememberedValue()
                        if (staticAction4 === empty) {
                            staticAction4 = StaticAccountLambda(4)
                            wt.updateRememberedValue(staticAction4)
                        }
                        val changed15 = wt.changedInstance(c)
                        var accountAction15 = wt.rememberedValue()
                        if (changed15 || accountAction15 === empty) {
                            accountAction15 = AccountLambda(c, 15)
                            wt.updateRememberedValue(accountAction15)
                        }
                        val changed16 = wt.changedInstance(c)
                        var accountAction16 = wt.rememberedValue()
                        if (changed16 || accountAction16 === empty) {
                            accountAction16 = AccountLambda(c, 16)
                            wt.updateRememberedValue(accountAction16)
                        }
                        val changed0 = wt.changedInstance(c)
                        var accountAction0 = wt.rememberedValue()
                        if (changed0 || accountAction0 === empty) {
                            accountAction0 = AccountLambda(c, 0)
                            wt.updateRememberedValue(accountAction0)
                        }
                        DialogManager.AccountContent(
                            state,
                            failed,
                            accountAction1 as Function0<Unit>,
                            accountAction2 as Function0<Unit>,
                            accountStateAction as Function0<Unit>,
                            accountInput as Function1<Any?, Unit>,
                            sharedAction27 as Function1<Any?, Unit>,
                            sharedAction28 as Function1<Any?, Unit>,
                            staticAction0 as Function0<Unit>,
                            accountAction3 as Function0<Unit>,
                            sharedAction29 as Function1<Any?, Unit>,
                            staticAction1 as Function0<Unit>,
                            staticAction2 as Function0<Unit>,
                            staticAction3 as Function0<Unit>,
                            staticAction4 as Function0<Unit>,
                            accountAction15 as Function0<Unit>,
                            accountAction16 as Function0<Unit>,
                            accountAction0 as Function0<Unit>,
                            wt,
                            114819078,
                        )
                        // The toast model depends on whether the state is AccountScreenLoaded, and
                        // the call runs on every composition of this branch.
                        if (state.value is AccountScreenLoaded) {
                            Toast2.show(ErrorDialogModel(true, null, null, null, 116, 11))
                        } else {
                            Toast2.show(AnalyticsEvent2(true, null, null, null, 116, 15))
                        }
                        wt.endGroup(false)
                    }
                } else {
                    wt.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                // Passes the captured fragment with both router states in argument order and
                // returns the handler's result unchanged.
                return PlayerFragment.handleRouteChange(captured as PlayerFragment, first as RouterState, second as RouterState)
            }
            27 -> {
                val c = captured as AppError
                val composer = first as Composer
                ErrorScreen.Content(c, composer, ChangedFlags.update(1))
                return Unit
            }
            28 -> {
                val c = captured as TrackingHost
                val composer = first as Composer
                val changed = second as Int
                val empty = ComposerSentinels.EMPTY
                val shouldRender = (changed and 3) != 2
                val wt = composer as ComposerRuntime
                if (wt.shouldExecute(changed and 1, shouldRender)) {
                    // Three callbacks are remembered per tracking host, BoundLambda kind 11 and
                    // TrackingHostLambda kinds 0 and 1, and reach TrackingContent as the start,
                    // reference and end actions.
                    val changedReference = wt.changedInstance(c)
                    var reference = wt.rememberedValue()
                    if (changedReference || reference === empty) {
                        reference = BoundLambda(c, 11)
                        wt.updateRememberedValue(reference)
                    }
                    val changedStart = wt.changedInstance(c)
                    var onStart = wt.rememberedValue()
                    if (changedStart || onStart === empty) {
                        onStart = TrackingHostLambda(c, 0)
                        wt.updateRememberedValue(onStart)
                    }
                    val startAction = onStart as Function0<Unit>
                    val referenceAction = reference as Function1<Any?, Unit>
                    val changedEnd = wt.changedInstance(c)
                    var onEnd = wt.rememberedValue()
                    if (changedEnd || onEnd === empty) {
                        onEnd = TrackingHostLambda(c, 1)
                        wt.updateRememberedValue(onEnd)
                    }
                    SliderValue.TrackingContent(startAction, referenceAction, onEnd as Function0<Unit>, wt, 0)
                } else {
                    wt.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Any kind not listed above lands here and reports a cover click with source
                // bestsellers and the given position through the holder's onCoverClick.
                val c = captured as ViewModelActionHolder
                val cov2 = first as Cover
                val position = second as Int
                c.onCoverClick.invoke(cov2, "bestsellers", position)
                return Unit
            }
        }
    }
}
