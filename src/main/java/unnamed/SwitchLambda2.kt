/*
 * Wraps many small callbacks in one Function1 whose kind number picks the body that runs. Each
 * body casts the stored target and the argument to its expected types, so a wrong pairing throws
 * ClassCastException. Bodies return Unit, null, a computed value or a new wrapper object. Among
 * other jobs they update Parse user fields, adjust scroll state, fill serial descriptors, refresh
 * adapters and shut down a composition scheduler. Any kind outside 0 to 28 falls to the last
 * branch, which stores a config.
 */
package unnamed

import android.app.Dialog
import android.content.res.Resources
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.parse.ParseException
import com.parse.ParseUser
import kotlinx.serialization.descriptors.SerialDescriptor
import org.json.JSONObject
import fenbenor.me.R
import fenbenor.me.entities.Cover
import fenbenor.me.framework.Shelve
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment
import java.util.Collections
import unnamed.SavedAction as Action
import unnamed.CompletablePending as PendingTask
import unnamed.ItemAcceptor as ItemFilter
import unnamed.LoginSnapshot as UserSnapshot
import fenbenor.me.services.AccountSession as AccountSessionHolder
import unnamed.HeaderScreenState as ScreenState
import unnamed.RecomposerCloseHandler as MultiCallback
import unnamed.ValueChangeListener as ChangeListener
import unnamed.ConfigSlot as ConfigHolder
import unnamed.SlotConfig as Config

/** One lambda class shared by many call sites; [kind] selects which body runs on [target]. */
class SwitchLambda2(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * The callback argument is ignored and kind is fixed at 14, so invoking this instance
     * completes the task with null.
     */
    constructor(task: PendingTask, callback: TaskCallback?) : this(task, 14)

    override fun invoke(o: Any?): Any? {
        val target = this.target
        return when (kind) {
            // The owner and event are wrapped in a new MultiTask with code 1, and that object is
            // returned.
            0 -> {
                val owner = target as ItemOwner
                val event = o as ItemEvent
                MultiTask(1, owner, event)
            }
            1 -> {
                val fragment = target as FriendsDialogFragment
                val count = o as Int
                // The text is updated only while the fragment has an activity and is added; the
                // binding must then be non-null, or the !! throws.
                if (fragment.activity != null && fragment.isAdded) {
                    val binding = fragment.binding!!
                    val description = binding.description as TextView
                    val resources: Resources = fragment.resources
                    val dialogFriendsDescription = R.plurals.dialog_friends_description
                    val formatArgs = arrayOf<Any>(count)
                    val appNameOverride = AppBranding.appNameRes
                    val appName = R.string.app_name
                    val quantityString: String
                    // When the branded name resource equals the default app name, the plural text
                    // is used unchanged.
                    if (appNameOverride == appName) {
                        quantityString = resources.getQuantityString(dialogFriendsDescription, count, *formatArgs)
                    } else {
                        // Swap the default app name for the branded one inside the text
                        val defaultName = resources.getString(appName)
                        val brandedName = resources.getString(appNameOverride)
                        val text = resources.getQuantityString(dialogFriendsDescription, count, *formatArgs)
                        // Every occurrence of the default name's text in the plural string is
                        // replaced, not just the first.
                        quantityString = text.replace(defaultName, brandedName)
                    }
                    description.text = quantityString
                }
                Unit
            }
            2 -> {
                // Entries whose value is a Set survive only if that set contains the current
                // formatted time stamp, and each survivor is rewritten as a one-element
                // unmodifiable set of that stamp. Non-set values, including a Long counter, are
                // skipped. For example, three set entries of which two hold the stamp leave two
                // rewritten entries, one removed entry and a counter of 2. A count of 0 removes
                // the counter key. The branch returns null.
                val poller = target as Poller
                val registry = o as ChannelRegistry
                val counterKey = Poller.counterKey
                var count = 0L
                // Iterating over a snapshot allows the loop to remove and store entries in the
                // registry itself.
                for (entry in registry.snapshot().entries) {
                    if (entry.value !is Set<*>) {
                        continue
                    }
                    val key = entry.key as SubscriptionKey
                    val value = entry.value as Set<*>
                    val stamp = poller.formatTime(System.currentTimeMillis())
                    if (!value.contains(stamp)) {
                        registry.remove(key)
                        continue
                    }
                    registry.store(key, Collections.unmodifiableSet(hashSetOf(stamp)))
                    count += 1L
                }
                if (count == 0L) {
                    registry.remove(counterKey)
                } else {
                    registry.store(counterKey, count)
                }
                null
            }
            3 -> {
                val fragment = target as IReadingFragment
                val list = o as List<*>?
                if (list != null && !list.isEmpty()) {
                    fragment.applySections(list, false)
                }
                Unit
            }
            4 -> (target as SizeCalculator).calculate(o as Int?)
            5 -> {
                // The input is negated into delta, and the branch proceeds only if the list can
                // scroll in that direction; otherwise it consumes nothing and returns zero. Whole
                // pixels from the accumulated pending delta are applied as a shifted measure
                // result, or a remeasure is forced instead. Any pending amount still above 0.5
                // counts as unconsumed. For example, an input of -3.4 gives a delta of 3.4; with
                // 2.0 still pending, 1.4 is consumed, pending is reset to 0, and -1.4 is returned.
                val state = target as ListScrollState
                var delta = -(o as Float)
                var consumed = 0.0f
                if ((!(delta < 0.0f) || state.canScrollBackward()) && (!(delta > 0.0f) || state.canScrollForward())) {
                    // The pending delta is expected to lie within ±0.5 on entry; a larger value is
                    // reported but processing continues.
                    if (!(Math.abs(state.pendingScrollDelta) <= 0.5f)) {
                        Checks.reportError("entered drag with non-zero pending scroll")
                    }
                    state.pendingScrollDelta += delta
                    if (Math.abs(state.pendingScrollDelta) > 0.5f) {
                        val pending = state.pendingScrollDelta
                        val shift = MathUtils.roundToInt(pending)
                        // A null result means the current measure result cannot absorb this shift.
                        val shifted = (state.measureResultState.value as ListMeasureResult)
                            .shiftedBy(shift, !state.isLookingAhead)
                        var applied: ListMeasureResult? = null
                        if (shifted != null) {
                            // When an approach result exists, it must also shift successfully;
                            // otherwise no result is applied and the remeasure path is taken.
                            val approach = state.approachResult
                            if (approach != null) {
                                val shiftedApproach = approach.shiftedBy(shift, true)
                                if (shiftedApproach != null) {
                                    state.approachResult = shiftedApproach
                                    applied = shifted
                                }
                            } else {
                                applied = shifted
                            }
                        }
                        if (applied != null) {
                            state.applyMeasureResult(applied, state.isLookingAhead, true)
                            state.remeasureTrigger.value = Unit
                            // The amount reported as scrolled is the pending delta before the step
                            // minus whatever is still pending after applying it.
                            state.notifyScrolled(pending - state.pendingScrollDelta, applied)
                        } else {
                            // The fallback forces a remeasure when a handle exists and still
                            // reports the scroll against the current measure result.
                            val remeasure = state.remeasureHandle
                            if (remeasure != null) {
                                remeasure.forceRemeasure()
                            }
                            state.notifyScrolled(pending - state.pendingScrollDelta, state.currentMeasureResult())
                        }
                    }
                    if (!(Math.abs(state.pendingScrollDelta) <= 0.5f)) {
                        delta -= state.pendingScrollDelta
                        state.pendingScrollDelta = 0.0f
                    }
                    consumed = delta
                }
                -consumed
            }
            6 -> MultiDisposable(target as ListenerHost, 10)
            7 -> MultiDisposable(target as ObserverHost, 12)
            8 -> {
                val provider = target as PageProvider
                provider.itemAt(o as Int?, provider.config)
            }
            9 -> {
                // This branch mirrors kind 5 for a grid, but it sets isScrolling before
                // accumulating and rounds with Math.round.
                val state = target as GridScrollState
                var delta = -(o as Float)
                var consumed = 0.0f
                if ((!(delta < 0.0f) || state.canScrollBackward()) && (!(delta > 0.0f) || state.canScrollForward())) {
                    if (!(Math.abs(state.pendingScrollDelta) <= 0.5f)) {
                        Checks.reportError("entered drag with non-zero pending scroll")
                    }
                    state.isScrolling = true
                    state.pendingScrollDelta += delta
                    if (Math.abs(state.pendingScrollDelta) > 0.5f) {
                        val pending = state.pendingScrollDelta
                        val shift = Math.round(pending)
                        val shifted = (state.measureResultState.value as GridMeasureResult)
                            .shiftedBy(shift, !state.isLookingAhead)
                        var applied: GridMeasureResult? = null
                        if (shifted != null) {
                            val approach = state.approachResult
                            if (approach != null) {
                                val shiftedApproach = approach.shiftedBy(shift, true)
                                if (shiftedApproach != null) {
                                    state.approachResult = shiftedApproach
                                    applied = shifted
                                }
                            } else {
                                applied = shifted
                            }
                        }
                        if (applied != null) {
                            state.applyMeasureResult(applied, state.isLookingAhead, true)
                            state.remeasureTrigger.value = Unit
                            state.notifyScrolled(pending - state.pendingScrollDelta, applied)
                        } else {
                            val remeasure = state.remeasureHandle
                            if (remeasure != null) {
                                remeasure.forceRemeasure()
                            }
                            state.notifyScrolled(pending - state.pendingScrollDelta, state.currentMeasureResult())
                        }
                    }
                    if (!(Math.abs(state.pendingScrollDelta) <= 0.5f)) {
                        delta -= state.pendingScrollDelta
                        state.pendingScrollDelta = 0.0f
                    }
                    consumed = delta
                }
                -consumed
            }
            10 -> {
                // A null filter accepts every item, so the result is true.
                val filter = target as ItemFilter?
                if (filter != null) filter.accepts(o) else true
            }
            11 -> (target as ItemFactory).create(o as Int?)
            12 -> {
                // The scale is targetExtent divided by baseExtent, computed at the animation's
                // current fraction. For example, a target of 50 over a base of 100 gives 0.5, and
                // a base of 0 falls back to 1.
                val animated = target as AnimatedValue
                val layer = o as LayerScope
                val fraction = (animated.currentValue() as Number).toFloat()
                val targetExtent = LayerMath.targetExtent(layer, fraction)
                val baseExtent = LayerMath.baseExtent(layer, fraction)
                layer.setScale(if (baseExtent == 0.0f) 1.0f else targetExtent / baseExtent)
                layer.setOrigin(LayerMath.DEFAULT_ORIGIN)
                Unit
            }
            13 -> {
                // The dialog is shown before the call returns a MultiDisposable of kind 13
                // wrapping it.
                val dialog: Dialog = target as AppDialog
                dialog.show()
                MultiDisposable(dialog, 13)
            }
            14 -> {
                (target as PendingTask).complete(null)
                Unit
            }
            15 -> {
                val serializer = target as AnnotatedSerializer
                val builder = o as DescriptorBuilder
                // This is an unchecked cast; the list elements are assumed to be annotations.
                builder.annotations = serializer.annotations as List<Annotation>
                Unit
            }
            16 -> ListUpdater.apply(target as ListUpdater, o as List<*>?)
            17 -> {
                // The target is the captured episode count itself: null removes the
                // listenedEpisodes field, and any other value overwrites it.
                val listened = target as Int?
                val user = o as ParseUser
                if (listened == null) {
                    user.remove("listenedEpisodes")
                } else {
                    user.put("listenedEpisodes", listened)
                }
                Unit
            }
            18 -> {
                val multiLambda2 = target as MultiLambda2
                // For a cached login, the bonus count is passed as both arguments. Otherwise a
                // BonusSyncTask carrying the count, the snapshot and the result is launched in the
                // account session scope.
                val result = o as LoginResult
                val snapshot = UserSnapshot(result.token, result.provider)
                val bonuses = (result.user as ParseUser).getInt("bonuses")
                if (result.isCached) {
                    multiLambda2.invoke(bonuses, bonuses)
                } else {
                    Coroutines.launch(
                        AccountSessionHolder.scope, null, null,
                        BonusSyncTask(bonuses, multiLambda2, null, snapshot, result), 3
                    )
                }
                Unit
            }
            19 -> {
                val action = target as Action
                // The action runs only when no ParseException is passed, meaning the operation
                // succeeded.
                if (o as ParseException? == null) {
                    action.invoke()
                }
                Unit
            }
            20 -> {
                // Map entries are merged into the user's existing progress object, or into a new
                // one if none exists. Matching keys are overwritten, other keys are kept, and
                // every map key must be a String.
                val progress = target as LinkedHashMap<*, *>
                val user = o as ParseUser
                var json = user.getJSONObject("progress")
                if (json == null) {
                    json = JSONObject()
                }
                for ((key, value) in progress) {
                    json.put(key as String, value)
                }
                user.put("progress", json)
                Unit
            }
            21 -> {
                // The header occupies adapter position 0. Losing it removes that row, gaining it
                // inserts one, and keeping it marks the row changed. Nothing is notified when both
                // states lack a header, and nothing at all happens when the state is unchanged.
                val adapter = target as HeaderAdapter
                val screen = o as ScreenState
                val header = screen.header
                if (adapter.headerState != header) {
                    val hadHeader = HeaderAdapter.showsHeader(adapter.headerState)
                    val hasHeader = HeaderAdapter.showsHeader(header)
                    if (hadHeader && !hasHeader) {
                        adapter.notifyItemRemoved(0)
                    } else if (hasHeader && !hadHeader) {
                        adapter.notifyItemInserted(0)
                    } else if (hadHeader && hasHeader) {
                        adapter.notifyItemChanged(0)
                    }
                    adapter.headerState = header
                }
                Unit
            }
            22 -> {
                val descriptor = target as SerialDescriptor
                val index = o as Int
                // This yields "name: serialName" for the element. For example, an element id whose
                // descriptor is named kotlin.Int gives "id: kotlin.Int".
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            23 -> {
                val serializer = target as PolymorphicBase
                val builder = o as DescriptorBuilder
                // The returned serializer is discarded.
                SerializerLookup.stringSerializer(String.Companion)
                builder.element("type", StringDescriptorHolder.DESCRIPTOR)
                // The value element gets a contextual descriptor named after the base class; a
                // base class Shape gives "kotlinx.serialization.Polymorphic<Shape>".
                builder.element(
                    "value",
                    CommonUtils.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        KindConstants.CONTEXTUAL,
                        arrayOf<SerialDescriptor>()
                    )
                )
                builder.annotations = serializer.annotations
                Unit
            }
            24 -> {
                val progress = target as JSONObject
                val key = o as String
                // getJSONObject throws if the key is missing or not an object. A Pair is returned
                // only when updatedAt is present, and null otherwise.
                val entry = progress.getJSONObject(key)
                if (entry.has("updatedAt")) Pair(key, entry.getInt("updatedAt")) else null
            }
            25 -> {
                val controller = target as ShelvesController
                val shelves = o as List<Shelve>
                // Only the rec-sys shelf is rewritten; each of its covers is swapped for the
                // repository copy with the same id when one exists.
                val merged = shelves.map { shelve ->
                    if (shelve.id == "rec-sys") {
                        // Prefer the cached copy of each recommended cover
                        val covers = (shelve.covers as Iterable<Cover>).map { cover ->
                            val repository = controller.coverRepository.value as CoverRepository
                            val cached = repository.coversById[cover.id] as Cover?
                            cached ?: cover
                        }
                        shelve.withCovers(covers)
                    } else {
                        shelve
                    }
                }
                val adapter = controller.shelvesAdapter
                if (adapter != null) {
                    CommonUtils.logDebug("PConfig", "submitShelves")
                    // The adapter always shows shelves in the order promotion, bestsellers,
                    // rec-sys. A slot stays null when no shelf has that id.
                    val picked = arrayOfNulls<Shelve>(3)
                    picked[0] = merged.firstOrNull { it.id == "promotion" }
                    picked[1] = merged.firstOrNull { it.id == "bestsellers" }
                    picked[2] = merged.firstOrNull { it.id == "rec-sys" }
                    adapter.shelves = ArrayUtils.compact(picked)
                    adapter.notifyDataSetChanged()
                }
                val binding = controller.binding
                // The flag is set before the pre-draw task is posted, so later submissions do not
                // schedule a second initial scroll.
                if (binding != null && (!controller.initialScrollDone && !controller.initialScrollScheduled)) {
                    controller.initialScrollScheduled = true
                    val recycler = binding.recycler as RecyclerView
                    ViewTasks.runOnPreDraw(recycler, MultiRunnable(recycler, controller, binding, 11))
                }
                Unit
            }
            26 -> {
                (target as EventBuffer).offer(o)
                Unit
            }
            27 -> {
                // The shutdown runs under stateLock. With a runner job present, the state becomes
                // ShuttingDown, the job is cancelled, the work continuation is cleared, and a kind
                // 28 callback is attached to the job's completion. Without a job, the cancellation
                // is stored as the close cause and the state becomes ShutDown.
                val scheduler = target as CompositionScheduler
                val cause = o as Throwable?
                val cancellation = Exceptions.cancellation("Recomposer effect job completed", cause)
                synchronized(scheduler.stateLock) {
                    val job = scheduler.runnerJob
                    if (job != null) {
                        scheduler.stateFlow.update(null, SchedulerState.ShuttingDown)
                        job.cancelWith(cancellation)
                        scheduler.workContinuation = null
                        job.onCompletion(MultiCallback(28, scheduler, cause))
                    } else {
                        scheduler.closeCause = cancellation
                        scheduler.stateFlow.update(null, SchedulerState.ShutDown)
                    }
                }
                Unit
            }
            28 -> {
                (target as ChangeListener).onChange(o as ChangeEvent)
                Unit
            }
            else -> {
                (target as ConfigHolder).config = o as Config
                Unit
            }
        }
    }
}
