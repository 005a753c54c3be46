/*
 * Implements one callable object that runs a different action for each value of kind. It reads
 * first and second as the values that action expects and casts the argument of invoke to its input
 * type. A kind paired with the wrong captured types fails with a ClassCastException when it is
 * invoked, not when it is constructed. Most branches return Unit. Some return data: an undo
 * handle, a continue flag, packed numbers, a parsed item, a record, a conversion step or a
 * typeface result. State persists across calls only in the captured objects, such as the
 * BooleanRef shared by kinds 9 and 10.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.LruCache
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import fenbenor.me.R
import fenbenor.me.entities.Cover
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft
import fenbenor.me.services.OnboardingRecord
import unnamed.authflow.imageUrl

// Shared callback: [kind] selects the behaviour, [first] and [second] are the captured values.
class DispatchLambda3(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    /**
     * The suppression is needed because several branches cast to generic types such as Function1,
     * Ref.ObjectRef, ArrayList, Iterable and LruCache, whose type arguments cannot be checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Each numbered branch returns directly. Any kind outside 0 to 28 falls through to the
        // last branch, which expects a scheduler and a runnable.
        when (kind) {
            0 -> {
                // Remove the captured entry from the registry once the owner completes
                val connectivityMonitor = first as CancellableRegistry
                val path = second as RegisteredWaiter
                // The argument passed to invoke is ignored, so the captured registry and waiter
                // alone decide what is released.
                connectivityMonitor.release(path)
                return Unit
            }
            1 -> {
                // Build the cover entry from the loaded map and hand it to the callback
                val trigger = first as Cover
                val notificationResultCallback = second as CoverResultCallback
                // toList yields one key/value Pair per entry in the map's iteration order, so an
                // empty map passes an empty list to applyUpdates.
                val models = value as Map<*, *>
                // The captured cover object itself is handed to applyUpdates, and the callback
                // receives whatever that call returns.
                notificationResultCallback.invoke(CoverUpdater.applyUpdates(trigger, models.toList()))
                return Unit
            }
            2 -> {
                // Cancel the running job and complete the pending signal, then clear both
                val source = first as ObservedSession
                val destination = second as SessionAwaiter
                // The safe call skips cancelling when no job is set. After the job is nulled, a
                // second invocation finds nothing to cancel.
                source.activeJob?.cancel()
                source.activeJob = null
                val channel = destination.pendingSignal
                if (channel != null) {
                    // Completing the signal releases anything waiting on it. This happens after
                    // the job is cancelled, so waiters resume only once the job has been told to
                    // stop.
                    channel.complete(Unit)
                }
                // Clearing the signal means a repeated invocation does not try to complete it a
                // second time.
                destination.pendingSignal = null
                return Unit
            }
            3 -> {
                // Register and return the handle that undoes the registration
                val error = first as Registrar
                val message = second as Registration
                // Registration happens as soon as invoke runs, not when the returned handle is
                // used.
                error.register(message)

                // The returned object captures the same registrar and registration, so the caller
                // must keep it to reverse this particular call.
                return DisposeLambda(0, error, message)
            }
            4 -> {
                // Invoke the callback only when the new value differs from the captured one
                val prev = first as ObservedValue?
                val op = second as Function1<Any?, Unit>
                // This local shadows the invoke parameter. From here on, value refers to the cast
                // new value.
                val value = value as ObservedValue?
                if (prev != value) {
                    op.invoke(value)
                    return Unit
                }
                return Unit
            }
            5 -> {
                // Draw the content, then the path on top of it
                val progressEmitter = first as OutlinePath
                val targetTracker = second as FillBrush
                val emitter = value as PaintScope
                // The order matters: drawing the content first puts the path on top, while the
                // reverse order would let the content cover it.
                emitter.drawContent()
                // Only the scope, path and brush vary here. The remaining arguments are passed as
                // written to the helper that fills in defaults.
                DrawExtensions.drawPathWithDefaults(emitter, progressEmitter, targetTracker, 0f, null, 60)
                return Unit
            }
            6 -> {
                // Draw the content, then the holder's path on top of it
                val t = first as PathHolder
                val sink = second as FillBrush
                val downstream = value as PaintScope
                downstream.drawContent()
                // The holder's path is read at draw time, so a path swapped into the holder shows
                // on the next draw. Kind 5 instead always draws the one path object it captured.
                DrawExtensions.drawPathWithDefaults(downstream, t.path, sink, 0f, null, 60)
                return Unit
            }
            7 -> {
                // Remove the queued callback once the owner completes
                val event = first as CallbackHost
                val code = second as QueuedCallback
                (event.target as CallbackQueue).unregister(code)
                return Unit
            }
            8 -> {
                // Bind cover texts, rating, reading progress and image into the item view
                val cover = first as Cover
                val bar = second as ReadingCoverHolder
                // With no progress object, currentCover is null, so the progress bar width becomes
                // 0 below.
                val progress = value as JSONObject?
                val currentCover = progress?.optJSONObject(cover.id)
                bar.binding.titleView.text = cover.title
                bar.binding.descriptionView.text = cover.description
                val rating = bar.binding.ratingBar as SimpleRatingBar
                val readers = cover.rating
                // Whole stars, plus a full star above .5 and a half star for any other fraction
                var stars = 0.0f
                if (readers != null) {
                    // The fraction is the part after the decimal point. For example, 3.3 gives 0.3
                    // and 3.0 gives 0.
                    val fraction = readers % 1.0f
                    // Worked values: 3.0 stays 3.0. 3.3 becomes 3.5. 3.5 also becomes 3.5, because
                    // the test is strictly greater than .5. 3.7 becomes 4.0. A null rating shows 0
                    // stars.
                    val half = if (!(fraction > 0.0)) 0.0f else if (!(fraction > 0.5)) 0.5f else 1.0f
                    stars = readers.toInt() + half
                }
                rating.rating = stars
                val param: ViewGroup.LayoutParams = bar.binding.progressView.layoutParams
                // measuredWidth comes from the last measure pass of the item view. Before the
                // first measure it is 0, and so is every bar width computed from it.
                val defaultWidth = bar.itemView.measuredWidth
                // Parsing runs only when this cover has its own entry in the progress object.
                val rawStartDate = currentCover?.let { ReadingProgressParser.parse(it) }
                // Progress bar width follows the read share; full width once every episode is read
                param.width = if (rawStartDate != null) {
                    val start = rawStartDate.progressLimit()
                    val total = cover.episodeCount
                    // Reaching or passing the episode count gives full width. Otherwise the share
                    // is multiplied by the width and truncated: a fraction of 0.25 on an 800 px
                    // item gives 200 px.
                    if (start >= total) defaultWidth else
                        (ReadingProgressParser.fraction(rawStartDate, total, cover.episodeData) * defaultWidth).toInt()
                } else {
                    0
                }
                val targetView = bar.binding.coverImage as ImageView
                val imageUrl = cover.imageUrl
                // The small cover placeholder resource is handed to the loader together with the
                // cover's image URL.
                val placeholder = R.drawable.ic_cover_placeholder_small
                ImageLoading.loadWithDefaults(targetView, imageUrl, placeholder, null, null, 28)
                return Unit
            }
            9 -> {
                // Remember whether any node handled the input; continue only while none has
                val localNewNumbers = first as PrimaryInput
                val obj = second as Ref.BooleanRef
                // The captured input is tested against the node passed to this call.
                val boolean = (value as ItemFilter).isExcluded(localNewNumbers)
                // The flag is sticky: once any node reports true, later false results cannot clear
                // it.
                obj.element = (obj.element) || boolean
                // The result is the negation, so a caller that stops on false ends right after the
                // first node that reports true. The BooleanRef must start false for each
                // traversal, or every call returns false.
                return !(obj).element
            }
            10 -> {
                // Remember whether any node handled the input; continue only while none has
                val localNewNumbers = first as SecondaryInput
                val obj = second as Ref.BooleanRef
                // This branch has the same accumulation as kind 9 but uses isExcludedItem with a
                // SecondaryInput.
                val boolean = (value as ItemFilter).isExcludedItem(localNewNumbers)
                obj.element = (obj.element) || boolean
                return !(obj).element
            }
            11 -> {
                // Shift the layer by the negated offset times the scale and scale it from its top-left corner
                val playing = first as MutableValueHolder
                val dispatchQueue = second as FloatValueHolder
                val fScale = value as LayerTransform
                // The high 32 bits of the packed offset hold the x float bits, and Float.fromBits
                // reinterprets them as a float rather than converting the number.
                val xOffset = -Float.fromBits(((playing.value as PackedOffset).packedValue shr 32).toInt())
                fScale.setTranslationX(dispatchQueue.currentValue() * xOffset)
                // The low 32 bits hold y. The mask drops the x half before the bits are
                // reinterpreted.
                val yOffset = -Float.fromBits(((playing.value as PackedOffset).packedValue and 0xffffffffL).toInt())
                fScale.setTranslationY(dispatchQueue.currentValue() * yOffset)
                fScale.setScaleX(dispatchQueue.currentValue())
                fScale.setScaleY(dispatchQueue.currentValue())
                // With the origin at top-left, a point p lands at p*s - offset*s = (p - offset)*s.
                // So the content at the offset ends up at the layer's corner. Example: offset (10,
                // 20) and scale 0.5 give translation (-5, -10).
                fScale.setTransformOrigin(TransformOrigins.pack(0.0f, 0.0f))
                return Unit
            }
            12 -> {
                // Draw the content, and the overlay when either flag is set
                val notServed = first as OverlayNode
                val eventSender = second as FillBrush
                val postState = value as PaintScope
                postState.drawContent()

                // Both states are read on each draw as Booleans, so either one being true is
                // enough to add the overlay.
                if (((notServed.overlayShown as ObservableState).value as Boolean) ||
                    ((notServed.overlayPinned as ObservableState).value as Boolean)
                ) {
                    // The rectangle is drawn after the content, so it covers it using the captured
                    // brush.
                    DrawExtensions.drawRectWithDefaults(postState, eventSender, 0L, 0L, 0f, null, null, 126)
                }
                return Unit
            }
            13 -> {
                // Store the avatar setting for this story and refresh the adapter
                val s = first as AvatarsToggleHost
                val weekData = second as AvatarsDialogBinding
                // The boolean passed in only sets the adapter flag. The stored choice is taken
                // from avatarsHidden instead.
                val rbAvatarsStories = value as Boolean

                // When avatarsHidden has no value yet, preferences are left untouched, but the
                // adapter is still refreshed below.
                val settingsSb = s.avatarsHidden.currentValue() as Boolean?
                if (settingsSb != null) {
                    // True adds the current story id to the hidden ids, and false removes it.
                    val newSet = if (settingsSb) s.hiddenStoryIds().plus(s.storyId())
                    else s.hiddenStoryIds().minus(
                        s.storyId()
                    )
                    val prefs = (s.preferences.value as AppPreferences)
                    val key = "avatarsOffStoryMapKey"
                    // The whole updated collection is serialized to JSON and replaces the previous
                    // value under the one preference key.
                    val json = (s.gson.value as Gson).toJson(newSet)
                    val editor = prefs.sharedPreferences.edit()
                    editor.putString(key, json)
                    // commit writes synchronously and returns only after the write finishes, so
                    // the value is on disk before the list is refreshed.
                    editor.commit()
                }

                val dialog = weekData
                val rv = dialog.avatarsList
                // The !! throws if the list has no adapter attached yet.
                val adapter = rv.adapter!! as AvatarsAdapter
                // The story state must already hold a value, or the !! throws.
                val list = (s.storyViewModel().storyState.currentValue()!! as StoryState)
                adapter.items = list.avatars
                adapter.avatarsEnabled = rbAvatarsStories
                // A full refresh is used because both the items and the enabled flag may have
                // changed, which can affect every row.
                adapter.notifyDataSetChanged()
                return Unit
            }
            14 -> {
                // Take the label of the current track when its id is in the given list
                val playerModel = first as PlayerScreenModel
                // The ObjectRef acts as an out-slot. It is written only on a match, so otherwise
                // it keeps whatever it held before.
                val audioBookVM = second as Ref.ObjectRef<Any?>
                val value = value as List<*>?
                val book = LoadResults.dataOrNull(playerModel.currentItem.currentValue() as LoadResult<*>?) as AudioTrack?

                if (book != null && value?.contains(book.id()) == true) {
                    // Only the label of the TrackLabel built from the track's id, title and
                    // duration is kept.
                    audioBookVM.element = TrackLabel(book.id(), book.title(), book.duration()).label
                }
                return Unit
            }
            15 -> {
                // Keep the step when its constraint accepts the type; otherwise use the first converter bridging both, or drop it
                val e = first as ValueType
                val f = second as KeyedList
                val newValue = value as ConversionStep
                val constraint = newValue.constraint as TypeConstraint
                // Fast path: a constraint that already accepts the type returns the step
                // unchanged.
                if (!constraint.isSatisfiedBy(e)) {
                    // The first matching edge wins, so edge order in the list sets priority. A
                    // converter qualifies when its input accepts the type and its output type
                    // satisfies the constraint.
                    val match = (f.edges as ArrayList<ConverterEntry>).firstOrNull {
                        it.input.spec.typeMatcher().matches(e) && constraint.isSatisfiedBy(it.output.spec.valueType())
                    }
                    if (match != null) {
                        // The replacement step keeps the original constraint and payload and adds
                        // only the chosen converter.
                        return ConversionStep(newValue.constraint, newValue.payload, match)
                    }
                    // A null result tells the caller there is neither a direct fit nor a bridging
                    // converter for this step.
                    return null
                }
                return newValue
            }
            16 -> {
                // Pass the result on to the delegate
                val input = first as ResultLauncherHolder
                val source = second as ResultTarget
                val value = value as ResultEvent
                // The event goes to the holder's delegate together with the captured target.
                input.delegate.dispatch(value, source)
                return Unit
            }
            17 -> {
                // Pack both values, truncated to ints, into one long
                val xOffset = first as FloatValueHolder
                val yOffset = second as FloatValueHolder
                // Each value is truncated toward zero, so 3.9 becomes 3 and -2.2 becomes -2. The
                // mask is needed because -2 as a Long has all high bits set, which would otherwise
                // overwrite the x half. Example: (3.9, -2.2) packs to x = 3 and y = -2.
                return PackedSize(
                    (xOffset.currentValue().toInt().toLong() shl 32) or
                        (yOffset.currentValue().toInt().toLong() and 0xffffffffL)
                )
            }
            18 -> {
                // Turn the drag delta into a value along the drag axis and pass it to the target
                val or = first as DragHandler
                val dialogDismisser = second as DraggableNode
                val dragModifier = value as DragDelta
                val out = dragModifier.packedOffset
                // Reversing multiplies both packed components by -1 before an axis is chosen.
                val edg = if (dialogDismisser.reverseDirection) {
                    PackedOffset.scale(-1f, out)
                } else {
                    PackedOffset.scale(1f, out)
                }
                val res = edg
                // Vertical drags read the low 32 bits, which hold y. Horizontal drags read the
                // high 32 bits, which hold x. Example: a delta of (5, -12) on a vertical axis
                // gives -12, or 12 when reversed.
                val resVal = if (dialogDismisser.orientation == DragAxis.Vertical) {
                    Float.fromBits(res.toInt())
                } else {
                    Float.fromBits((res.toLong() shr 32).toInt())
                }
                // Mode selects the target type: 0 sends the mapped delta through the target's
                // callback scope, 1 moves an anchored offset, and any other mode passes the raw
                // delta to a listener.
                when (or.mode) {
                    0 -> {
                        val c = (or.target as DraggableTarget)
                        DragDispatch.send(c.callbackScope, c.mapDelta(resVal))
                    }

                    1 -> {
                        val c = (or.target as AnchoredTarget)
                        val verticalPageState = c.anchorState
                        // Add the delta to the current offset and keep it within the anchor bounds
                        val newOffset = (if (c.offset().isNaN()) 0.0f else c.offset()) + resVal
                        val lowest = (c.anchors().positions.values as Iterable<Float>).minOrNull()
                        // With no anchors, both bounds are null and are passed as NaN.
                        val highest = (c.anchors().positions.values as Iterable<Float>).maxOrNull()
                        // Example: offset 100 plus delta 30 with anchors at 0 and 120 gives 130,
                        // which is clamped to 120.
                        val clamped = FloatRanges.clamp(
                            newOffset,
                            lowest ?: Float.NaN,
                            highest ?: Float.NaN
                        )
                        val owner = verticalPageState.owner
                        // The clamped offset is stored before the velocity is cleared.
                        owner.offsetState.set(clamped)
                        // Reset any pending velocity
                        owner.velocityState.set(0f)
                    }

                    else -> {
                        (or.target as DeltaListener).onDelta.invoke(resVal)
                    }
                }
                return Unit
            }
            19 -> {
                // Pass the source key and the new text to the callback
                val updateCallback = first as Function2<Any?, String, Any?>
                val debouncer = second as ListenerSource
                val value = value as String
                // The source is cast to its keyed form only at call time, and its key goes first,
                // ahead of the new text.
                updateCallback.invoke((debouncer as KeyedListenerSource).key, value)
                return Unit
            }
            20 -> {
                // The DAO, the store and the loaded list, possibly null, are handed to the store's
                // insert helper, and its result is returned unchanged.
                val dao = first as TranslationDao
                val database = second as TranslationStore
                val loadTranslation = value as List<*>?

                return TranslationStore.insertTranslations(dao, database, loadTranslation)
            }
            21 -> {
                // Parse the array element at the given index
                val array = first as JSONArray
                val db = second as String
                // getJSONObject throws a JSONException when the index is out of range or the
                // element is not an object.
                val storyCover = array.getJSONObject((value as Int))
                // The captured string is passed first and the chosen element second, and the
                // collected result is returned.
                return JsonItems.collectText(db, storyCover)
            }
            22 -> {
                val bottomSheet = first as PairedCallbackHolder
                val context = second as CallbackContext
                val offset = value
                // The raw invoke argument is passed on unconverted as the offset, and the block's
                // result becomes this call's result.
                return bottomSheet.block.invoke(context, offset)
            }
            23 -> {
                // Store a copy of the draft's selected options in the matching poll step
                val frag = first as FirstPollFragment
                val topicContext = second as PollStep

                val it = value as FirstPollDraft
                val state = frag.viewModel as FirstPollViewModel
                val adol = topicContext.key
                val iterator = state.steps
                // The step is looked up by the captured step's key. If the lookup finds nothing,
                // the poll state is left unchanged.
                val adol1 = iterator.findByKey(adol)
                if (adol1 != null) {
                    iterator.replace(
                        PollStep.copyWithDefaults(
                            adol1, null, FirstPollDraft.copyWithDefaults(
                                it, 0, 0, it.selectedOptions.toList(), 3
                            ), null, false, 5
                        )
                    )
                }
                return Unit
            }
            24 -> {
                // Use the stored onboarding record, or a fresh one for this id when absent
                val p = first as OnboardingStore
                val authentication = second as String
                // A stored record is returned as is. Only a missing one triggers building a
                // default record for this id.
                val value = value as PollStoreRecord?
                return value ?: PollStoreRecord.copyWithDefaults(p.defaultRecord(authentication),
                    null, null, null, null, null, null, null, null, 15871)
            }
            25 -> {
                // Remove the captured task from the registry once the owner completes
                val p = first as CancellableRegistry
                val fileManager = second as RegisteredTask
                // As in kind 0, the invoke argument is unused and only the captured pair decides
                // what is released.
                p.release(fileManager)
                return Unit
            }
            26 -> {
                // Resolve a typeface: from the family's font list when it has one, otherwise from the platform
                val provider = first as FontResolverParts
                val request = second as FontState
                val onResult = value as Function1<*, *>

                // The adapter supplies the typeface cache and the coroutine scope, the loader
                // supplies the Context, and the fallback builds a typeface straight from the
                // request.
                val result = provider.fontListAdapter
                val loader = provider.fontLoader
                val fallback = provider.defaultTypefaceFactory
                // This stays null unless the font-list path sets it. A null result sends
                // resolution on to the platform path below.
                var typefaceResult: Any? = null
                val faceFamily = request.family
                // Only font-list families go through the matching below. Every other family goes
                // straight to the platform path.
                if (faceFamily is FontListFamily) {
                    val fonts = faceFamily.fonts
                    val weight = request.weight
                    val style = request.style
                    var face = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        // An exact match needs both the weight and the style to be equal.
                        if ((font as ResourceFontSpec).weight == weight && font.style.value == style) {
                            face.add(font)
                        }
                    }
                    if (face.isEmpty()) {
                        // No exact weight: pick the closest available one
                        val styleMatches = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if ((font as ResourceFontSpec).style.value == style) {
                                styleMatches.add(font)
                            }
                        }
                        // When no font has the requested style, every font becomes a candidate, so
                        // style is given up before weight.
                        val candidates: List<*> = if (styleMatches.isNotEmpty()) styleMatches else fonts
                        val target = weight.value
                        // The target weight falls into one of three bands: below normal, above
                        // medium, or from normal up to medium.
                        if (weight.compareTo(FontWeightSpec.weightNormal) < 0) {
                            // Lighter than normal: prefer the closest lighter weight
                            var lighter: FontWeightSpec? = null
                            var heavier: FontWeightSpec? = null
                            for (i in 0 until candidates.size) {
                                val candidate = (candidates[i] as ResourceFontSpec).weight
                                val current = candidate.value
                                // In each search, lighter tracks the closest weight below the
                                // target and heavier tracks the closest weight at or above it. An
                                // exact weight sets both and stops the loop.
                                if (current < target) {
                                    if (lighter == null || current > lighter.value) {
                                        lighter = candidate
                                    }
                                } else {
                                    if (current <= target) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || current < heavier.value) {
                                        heavier = candidate
                                    }
                                }
                            }
                            // Below normal, the closest lighter weight wins, and a heavier one is
                            // used only when nothing lighter exists. Example: a target of 300 with
                            // candidates 200 and 500 picks 200; with only 500 and 700 it picks
                            // 500.
                            if (lighter == null) {
                                lighter = heavier
                            }
                            face = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val font = candidates[i]
                                if ((font as ResourceFontSpec).weight == lighter) {
                                    face.add(font)
                                }
                            }
                        } else {
                            val upper = FontWeightSpec.weightMedium
                            if (weight.compareTo(upper) > 0) {
                                // Heavier than medium: prefer the closest heavier weight
                                var lighter: FontWeightSpec? = null
                                var heavier: FontWeightSpec? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = (candidates[i] as ResourceFontSpec).weight
                                    val current = candidate.value
                                    if (current < target) {
                                        if (lighter == null || current > lighter.value) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (current <= target) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || current < heavier.value) {
                                            heavier = candidate
                                        }
                                    }
                                }
                                // Above medium, the closest heavier weight wins, and a lighter one
                                // is used only when nothing at or above exists. Example: a target
                                // of 700 with candidates 400 and 900 picks 900.
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                face = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as ResourceFontSpec).weight == lighter) {
                                        face.add(font)
                                    }
                                }
                            } else {
                                // Between normal and medium: look up to medium first, then above it
                                var lighter: FontWeightSpec? = null
                                var heavier: FontWeightSpec? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = (candidates[i] as ResourceFontSpec).weight
                                    // This first pass considers only weights up to medium,
                                    // preferring the closest one at or above the target.
                                    if (candidate.value <= upper.value) {
                                        val current = candidate.value
                                        if (current < target) {
                                            if (lighter == null || current > lighter.value) {
                                                lighter = candidate
                                            }
                                        } else {
                                            if (current <= target) {
                                                lighter = candidate
                                                heavier = lighter
                                                break
                                            }
                                            if (heavier == null || current < heavier.value) {
                                                heavier = candidate
                                            }
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                face = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val font = candidates[i]
                                    if ((font as ResourceFontSpec).weight == lighter) {
                                        face.add(font)
                                    }
                                }
                                // This runs only when no candidate is at or below medium. Because
                                // the target is at most medium, this pass settles on the lightest
                                // weight at or above medium.
                                if (face.isEmpty()) {
                                    val minimum: FontWeightSpec? = FontWeightSpec.weightMedium
                                    var lighterAbove: FontWeightSpec? = null
                                    var heavierAbove: FontWeightSpec? = null
                                    for (i in 0 until candidates.size) {
                                        val candidate = (candidates[i] as ResourceFontSpec).weight
                                        if (minimum == null || candidate.value >= minimum.value) {
                                            val current = candidate.value
                                            if (current < target) {
                                                if (lighterAbove == null || current > lighterAbove.value) {
                                                    lighterAbove = candidate
                                                }
                                            } else {
                                                if (current <= target) {
                                                    lighterAbove = candidate
                                                    heavierAbove = lighterAbove
                                                    break
                                                }
                                                if (heavierAbove == null || current < heavierAbove.value) {
                                                    heavierAbove = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (heavierAbove != null) {
                                        lighterAbove = heavierAbove
                                    }
                                    face = ArrayList(candidates.size)
                                    for (i in 0 until candidates.size) {
                                        val font = candidates[i]
                                        if ((font as ResourceFontSpec).weight == lighterAbove) {
                                            face.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val cache = result.typefaceCache
                    val pair: Pair<List<*>?, Any?>
                    if (face.size > 0) {
                        // Several fonts can share the chosen weight and style. Only the first in
                        // list order is used.
                        val font = face[0] as ResourceFontSpec
                        val lock = cache.lock
                        var loaded: Any? = null
                        run loading@{
                            synchronized(lock) {
                                val key = FontKey(font)
                                // The LRU cache is checked first, then the permanent cache. Any
                                // entry found, even one holding null, ends the lookup without
                                // loading again.
                                var cached = (cache.resultCache as LruCache<Any, Any>).get(key) as CachedTypeface?
                                if (cached == null) {
                                    cached = cache.permanentCache.get(key) as CachedTypeface?
                                }
                                if (cached != null) {
                                    loaded = cached.value
                                    return@loading
                                }
                            }
                            // Loading runs outside the lock, so other cache lookups are not held
                            // up while a font file loads.
                            loaded = try {
                                val context: Context = loader.context
                                if (font is ResourceFontSpec) {
                                    val typeface = ResourceFonts.load(font.resourceId, context)
                                    val variation = font.variation
                                    // Variation settings are applied only on API 26 and later.
                                    // Older versions keep the plain typeface.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        FontVariations.apply(typeface, variation, context)
                                    } else {
                                        typeface
                                    }
                                } else {
                                    null
                                }
                            } catch (e: Exception) {
                                // When loading throws, the fallback typeface is used instead, and
                                // that result is stored in the LRU cache like a successful load.
                                fallback.invoke(request)
                            }
                            val key = FontKey(font)
                            // A failed load is remembered permanently, a loaded typeface in the LRU cache
                            synchronized(cache.lock) {
                                if (loaded == null) {
                                    cache.permanentCache.put(key, CachedTypeface(null))
                                } else {
                                    (cache.resultCache as LruCache<Any, Any>).put(key, CachedTypeface(loaded))
                                }
                            }
                        }
                        // A cached or freshly failed null becomes the fallback typeface at this
                        // point.
                        val typeface = loaded ?: fallback.invoke(request)
                        // The synthesizer gets the requested synthesis flags, weight and style
                        // together with the font that was actually chosen, which may differ from
                        // the request.
                        val synthesized = FontSynthesizer.synthesize(
                            request.synthesis, typeface, font, request.weight, request.style
                        )
                        pair = Pair(null, synthesized)
                    } else {
                        pair = Pair(null, fallback.invoke(request))
                    }
                    val pending = pair.first
                    val resolved = pair.second
                    if (pending == null) {
                        typefaceResult = ImmediateTypefaceResult(resolved, true)
                    } else {
                        val asyncLoader = AsyncFontLoader(pending, resolved, request, result.typefaceCache, onResult, loader)
                        CoroutineLaunch.launchWithDefaults(
                            result.scope, null, kotlinx.coroutines.CoroutineStart.UNDISPATCHED, LoaderBlock(asyncLoader, null, 20), 1
                        )
                        typefaceResult = PendingTypefaceResult(asyncLoader)
                    }
                }
                // This point is reached for families other than font lists.
                if (typefaceResult == null) {
                    val adapter = provider.platformAdapters.familyAdapter as PlatformTypefaces
                    val family = request.family
                    val style = request.style
                    val weight = request.weight
                    typefaceResult = run platform@{
                        val typeface: Typeface
                        // A null or default family uses the default typeface for the style and
                        // weight. A generic family is created by name, and a loaded family
                        // supplies its own typeface. Any other family yields null.
                        if (family != null && family !is DefaultFamily) {
                            if (family is GenericFamily) {
                                typeface = adapter.createNamed(family, weight, style)
                            } else {
                                if (family !is LoadedFamily) {
                                    return@platform null
                                }
                                typeface = family.typefaceHolder.typeface as Typeface
                            }
                        } else {
                            typeface = adapter.createDefault(style, weight)
                        }
                        ImmediateTypefaceResult(typeface, true)
                    }
                    if (typefaceResult == null) {
                        // The failure is reported through the shared error handler. If that call
                        // returns, null is the result.
                        FontErrors.shared.fail("Could not load font")
                        typefaceResult = null
                    }
                }
                return typefaceResult
            }
            27 -> {
                // Open the share flow for the given id when the fragment is attached
                val fragment0 = first as FriendsFragment
                val markId = second as Ref.ObjectRef<String>
                val id = value as String
                // A detached fragment has no activity, and in that case nothing is shared.
                val activity: FragmentActivity? = (fragment0 as Fragment).activity
                val vanish = FragmentResultLambda(19, fragment0, markId)
                // With an activity present, a link object is built for the id, and its a method is
                // called with the activity, the link properties built for "friends" and a listener
                // wrapping vanish.
                activity?.let { context ->
                    AuthFlowUi.buildBranchObject(null, id)
                        .a(context, AuthFlowUi.buildLinkProperties("friends", *arrayOf<String?>(null)), ShortLinkListener(vanish))
                }
                return Unit
            }
            28 -> {
                // Remember the plan type and report the purchase details
                val sku = first as String
                val selectedPlanType = second as MutableValueHolder
                val detail = value as StoreProduct
                val type = detail.period
                // The holder receives the enum constant's name, not the constant itself.
                selectedPlanType.value = type.name
                // Dividing by one million turns micros into currency units: 4990000 gives "4.99"
                // and 5000000 gives "5". The divisor is a power of ten, so the exact division
                // always terminates.
                val price = BigDecimal.valueOf(detail.priceMicros)
                    .divide(BigDecimal.valueOf(1000000L)).toString()
                val currency = detail.currencyCode
                val description = detail.productTitle
                // Only the lifetime period is reported as "in_app". Every other period counts as a
                // subscription.
                val type1 = if (type == PlanPeriod.LIFETIME) "in_app" else "subscription"
                val it = PurchaseEvent(price, currency, description, sku, type1)
                AnalyticsTracker.trackPurchase(it)
                return Unit
            }
            else -> {
                // Drop the scheduled runnable once the owner completes
                val coordinator = first as MainThreadScheduler
                val runnable = second as ScheduledRunnable
                // removeCallbacks drops any posts of this runnable still waiting in the handler's
                // queue. A run that has already started is not affected.
                coordinator.handler.removeCallbacks(runnable)
                return Unit
            }
        }
    }
}
