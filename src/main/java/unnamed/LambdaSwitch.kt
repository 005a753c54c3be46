/*
 * Runs one of 29 small callback bodies chosen by the `_switch` index, each using two captured
 * values plus the argument passed to `invoke`. The branches cover UI binding, drawing, gesture
 * handling, font resolution, preference writes, route matching and registration with cleanup
 * handles. Each branch casts `first`, `second` and the input to the types it expects, so an
 * instance only works when built with an index and values that belong together. Side-effect
 * branches return Unit, while others return a computed value, a disposal object or null, and that
 * result is all a caller gets back.
 */
package unnamed

import android.graphics.Typeface
import android.os.Build
import android.widget.ImageView

import androidx.collection.LruCache
import androidx.compose.ui.text.font.LoadedFontFamily
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.iarcuschin.simpleratingbar.SimpleRatingBar

import unnamed.LambdaSwitchCollections as CollectionsKt
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.gestures.Orientation as DragOrientation
import unnamed.LambdaSwitchFaces.ComponentHolder
import unnamed.LambdaSwitchFaces.Controller
import unnamed.LambdaSwitchFaces.DragHandler
import unnamed.LambdaSwitchFaces.Event
import unnamed.LambdaSwitchFaces.FlowOwner
import unnamed.LambdaSwitchFaces.Item
import unnamed.LambdaSwitchFaces.Layout2
import unnamed.LambdaSwitchFaces.Listener
import unnamed.LambdaSwitchFaces.PendingEntry
import unnamed.LambdaSwitchFaces.Series
import unnamed.LambdaSwitchFaces.Transform
import unnamed.LambdaSwitchFaces.CodecConfig
import unnamed.LambdaSwitchFaces.Route2
import unnamed.LambdaSwitchFaces.RouteEdge
import unnamed.LambdaSwitchFaces.RouteMatcher
import unnamed.LambdaSwitchFaces.ScopeHolder
import unnamed.LambdaSwitchFaces.PageLoader
import unnamed.LambdaSwitchFaces.PageRequest
import unnamed.LambdaSwitchFaces.Callback2
import unnamed.LambdaSwitchFaces.CacheEntry
import unnamed.LambdaSwitchFaces.FontResolver
import unnamed.CoverRowHolder as CoverBinder
import unnamed.ReadingProgressParser as ReadingProgress
import unnamed.authflow.imageUrl
import unnamed.AvatarsCoverScreen as CoverFragment
import unnamed.CharactersBinding as CoverItemBinding
import unnamed.CharactersAdapter as CharacterAdapter
import unnamed.MarkerSourceModel as CoverViewModel
import unnamed.SelectedSource as Source
import unnamed.MarkedItem as Story
import unnamed.StoryMarker as MarkerInfo

import org.json.JSONObject

import fenbenor.me.R
import fenbenor.me.entities.Cover
import fenbenor.me.presentation.fragments.dialog.startpoll.FirstPollDraft

/**
 * The pair of captured values together with the index decides the behaviour. Any index outside 0
 * to 28, negatives included, falls through to the last branch, so a wrong index fails with a
 * ClassCastException rather than doing nothing.
 */
class LambdaSwitch(val _switch: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (_switch) {
            0 -> {
                // The input is ignored here, and the token is handed back to the registry
                // unchanged, whatever its type, including null.
                val registry = first as HandleRegistry
                val token = second

                registry.release(token)

                return Unit
            }
            1 -> {
                val cover = first as Cover
                val onCoverFetched = second as SearchActionFunction
                // Each map entry becomes a key and value pair in the map's iteration order, so the
                // updater sees the properties in that order.
                val properties = (input as Map<*, *>).toList()

                // The callback receives the updated cover returned by `applyUpdates`, not the
                // instance captured in `first`.
                onCoverFetched.invoke(CoverUpdater.applyUpdates(cover, properties))

                return Unit
            }
            2 -> {
                val loader = first as FontLoadState
                val font = second as FontRequest

                // The running task is cancelled before the suspended caller is resumed, so that
                // caller never sees the task still active.
                loader.activeTask?.cancel()

                loader.activeTask = null

                font.pendingCall?.resume(Unit)

                // Clearing the field after resuming keeps a later run of this branch from resuming
                // the same pending call a second time.
                font.pendingCall = null

                return Unit
            }
            3 -> {
                val loader = first as PageLoader
                val request = second as PageRequest

                // Registration happens at once, and the returned DisposeAction is built with index
                // 0 and the same loader and request, so whoever holds it can undo this
                // registration later.
                loader.register(request)

                return DisposeAction(0, loader, request)
            }
            4 -> {
                // Both the old and new selection may be null. The values are compared with equals,
                // so reselecting an equal item does not notify the callback.
                val selected = first as SelectedItem?
                val callback = second as (Any?) -> Any?
                val value = input as SelectedItem?

                if (selected != value) {
                    callback.invoke(value)
                }

                return Unit
            }
            5 -> {
                val transform = first as DrawState
                val selected = second as Painter2
                val scope = input as PaintScope

                // The content is drawn first, so the outline drawn next lands on top of it rather
                // than being covered.
                scope.drawContent()
                DrawHelper.drawOutline(scope, transform, selected, 0.0f, null, 60)

                return Unit
            }
            6 -> {
                val transform = first as DrawOwner
                val selected = second as Painter2
                val scope = input as PaintScope

                scope.drawContent()
                // This branch does the same as the one above, but reads the draw state through its
                // owner at draw time instead of capturing it directly.
                DrawHelper.drawOutline(scope, transform.drawState, selected, 0.0f, null, 60)

                return Unit
            }
            7 -> {
                val observable = first as ScopeHolder
                val item = second as Observer2

                (observable.target as ObserverList).removeObserver(item)

                return Unit
            }
            8 -> {
                val cover = first as Cover
                val binder = second as CoverBinder
                // The JSON may be null, in which case no progress is looked up and the progress
                // bar width becomes 0.
                val json = input as JSONObject?

                val optionalJson = if (json != null) json.optJSONObject(cover.id) else null

                val views = binder.binding
                views.titleText.setText(cover.title)
                views.subtitleText.setText(cover.subtitle)

                val ratingBar = views.ratingBar as SimpleRatingBar
                val rating = cover.rating
                // A null rating leaves the bar at 0 stars rather than hiding it.
                var shownRating = 0.0F
                if (rating != null) {
                    // a fractional part above one half shows a full star, any other nonzero part a half star
                    val half = if (rating % 1.0F == 0.0F) 0.0F else if (!(rating % 1.0F > 0.5)) 0.5F else 1.0F
                    // Worked examples: 3.7 gives 3.0 + 1.0 = 4.0, and 3.2 gives 3.5. A whole 3.0
                    // has a fractional part of 0, so it shows 3.0.
                    shownRating = rating.toInt() + half
                }
                ratingBar.setRating(shownRating)

                // The progress bar's width is set in pixels from the row's measured width. If the
                // row has not been measured yet, that width is 0 and so is the bar.
                val layoutParams = views.progressBar.layoutParams
                val measuredWidth = binder.itemView.measuredWidth
                val progress = if (optionalJson != null) ReadingProgress.parse(optionalJson) else null
                val width = if (progress != null) {
                    val readEpisodes = progress.readEpisodes()
                    val episodeCount = cover.episodeCount
                    // Once every episode is read, the bar takes the full row width, and the
                    // fraction is not computed at all.
                    if (readEpisodes >= episodeCount) {
                        measuredWidth
                    } else {
                        (ReadingProgress.fraction(progress, episodeCount, cover.episodeLengths) * measuredWidth).toInt()
                    }
                } else {
                    0
                }
                layoutParams.width = width

                CoverImages.load(views.coverImage as ImageView, cover.imageUrl, R.drawable.ic_cover_placeholder_small, null, null, 28)

                return Unit
            }
            9 -> {
                val filter = first as Filter2
                val matched = second as Ref.BooleanRef
                // The flag is shared across calls, so once any item has been excluded it stays
                // set.
                val accepted = (input as ItemFilter).isExcluded(filter)

                matched.element = (matched.element || accepted)
                // Returning the negated flag makes this a "keep going" predicate. For items A (not
                // excluded) and B (excluded), A returns true, B returns false, and every later
                // item returns false too.
                return !matched.element
            }
            10 -> {
                val criteria = first as Criteria
                val matched = second as Ref.BooleanRef
                // This is the same sticky flag as the branch above, but items are tested against a
                // criteria object instead of a filter.
                val accepted = (input as ItemFilter).isExcludedItem(criteria)

                matched.element = (matched.element || accepted)
                return !matched.element
            }
            11 -> {
                val state: ObservableValue = first as MutableValue
                val scale = second as FloatHolder
                val layer = input as LayerScope

                // The packed offset holds the x float bits in the high 32 bits and the y float
                // bits in the low 32. Both are negated and multiplied by the current scale.
                val offsetX = -Float.fromBits(((state.value as PackedOffset).packed shr 32).toInt())
                layer.setTranslationX(scale.currentValue() * offsetX)
                val offsetY = -Float.fromBits(((state.value as PackedOffset).packed and 0xffffffffL).toInt())
                // Example: with an offset of (10, 20) and a scale of 2, the layer moves by (-20,
                // -40) and is drawn at twice the size.
                layer.setTranslationY(scale.currentValue() * offsetY)
                layer.setScaleX(scale.currentValue())
                layer.setScaleY(scale.currentValue())
                // The pivot sits at the top-left corner, so scaling grows the layer away from that
                // corner and the translation stays in unscaled offset units times the scale.
                layer.setTransformOrigin(Pivots.of(0.0f, 0.0f))

                return Unit
            }
            12 -> {
                val state = first as HighlightState
                val painter = second as Painter2
                val scope = input as PaintScope

                scope.drawContent()

                // The highlight rectangle appears while the view is pressed or focused, on top of
                // the content drawn just before.
                if ((state.pressedState as SnapshotValue).value as Boolean || (state.focusedState as SnapshotValue).value as Boolean) {
                    DrawHelper.drawRect(scope, painter, 0L, 0L, 0.0F, null, null, 126)
                }

                return Unit
            }
            13 -> {
                val fragment = first as CoverFragment
                val binding = second as CoverItemBinding
                // The `!!` below throws if this flag is null, so callers must always pass a
                // Boolean.
                val noClick = input as Boolean?

                val hideAvatars = fragment.avatarsHidden.current() as Boolean?

                if (hideAvatars != null) {
                    // The current story id is added to the set when avatars are hidden and removed
                    // when they are shown. Adding or removing an id that is already in that state
                    // leaves the set unchanged.
                    val set = if (hideAvatars) {
                        fragment.getAvatarsOffStories().plus(fragment.getStoryId())
                    }
                    else {
                        fragment.getAvatarsOffStories().minus(fragment.getStoryId())
                    }

                    val preferences = fragment.preferences.value as AppPreferences
                    val json = (fragment.gson.value as Gson).toJson(set)
                    val editor = preferences.prefs.edit()
                    editor.putString("avatarsOffStoryMapKey", json)
                    // `commit` writes synchronously on the calling thread, so the stored set is on
                    // disk before the list is refreshed.
                    editor.commit()
                }

                val adapter = binding.charactersList.adapter as CharacterAdapter
                val stateData = fragment.viewModel().stateData.current() as CoverViewModelStateData
                val characters = stateData.characters
                // The adapter gets the character list from the current view model state whether or
                // not the preference was written.
                adapter.charactersWithAvatarStatus = characters
                adapter.isNoClicks = noClick!!
                // A full data-set refresh redraws every row so that the new avatar status and
                // click mode take effect together.
                adapter.notifyDataSetChanged()

                return Unit
            }
            14 -> {
                val viewModel = first as CoverViewModel
                val markerId = second as Ref.ObjectRef<Any?>
                // A null marker list leaves the captured id untouched, as does an item that is
                // absent or not in the list.
                val markerSet = input as List<*>?

                val content = SourceUtils.currentItem(viewModel.selectedSource.current() as Source) as Story?

                if (content != null && (if (markerSet != null) markerSet.contains(content.id()) else false)) {
                    val info = MarkerInfo(content.id(), content.episodeId(), content.position())

                    // Only the key of the built marker is kept in the shared reference, and it
                    // overwrites any earlier value.
                    markerId.element = info.key
                }

                return Unit
            }
            15 -> {
                val route = first as Route2
                val automaton = second as CodecConfig
                val triple = input as ValueTriple

                // If the current matcher already accepts the route, the triple is returned as it
                // is and no edge search takes place.
                val state = triple.matcher as RouteMatcher
                if (!state.matches(route)) {
                    // The first edge in list order wins. It needs its source head pattern to
                    // accept the route and its target tail route to satisfy the current matcher.
                    val edge = (automaton.edges as ArrayList<*>).firstOrNull { transition ->
                        transition as RouteEdge
                        transition.from.head.pattern().accepts(route) && state.matches(transition.to.tail.route())
                    } as RouteEdge?

                    if (edge != null) {
                        // The matcher and payload are kept, and only the third component is
                        // swapped for the chosen edge.
                        return ValueTriple(triple.matcher, triple.payload, edge)
                    }
                    // A null result means no transition fits this route.
                    return null
                }

                return triple
            }
            16 -> {
                val binder = first as Controller
                val listener = second as Listener
                val event = input as Event

                // This branch only forwards the event, and the delegate decides what the listener
                // receives.
                binder.delegate.dispatch(event, listener)

                return Unit
            }
            17 -> {
                val width = first as FloatHolder
                val height = second as FloatHolder

                // width in the high 32 bits, height in the low 32 bits
                val packed = (width.currentValue().toInt().toLong() shl 32) or (height.currentValue().toInt().toLong() and 0xffffffffL)
                // Example: a width of 100.7 and a height of 50 truncate to 100 and 50, packed as
                // (100 shl 32) or 50. The mask keeps a negative height from filling the upper 32
                // bits with ones.
                return PackedIntSize(packed)
            }
            18 -> {
                val layout = first as Layout2
                val slider = second as DragHandler
                val packedDelta = (input as PackedOffset).packedValue

                // Reversed sliders flip the sign of both axes before one axis is picked.
                val delta = if (slider.reverseDirection) {
                    PackedOffset.times(-1.0F, packedDelta)
                }
                else {
                    PackedOffset.times(1.0F, packedDelta)
                }

                val orientation = slider.orientation
                // Vertical drags read the low 32 bits as y, and every other orientation reads the
                // high 32 bits as x.
                val delta2 = Float.fromBits((if (orientation == DragOrientation.Vertical) delta and 0xffffffffL else delta shr 32).toInt())

                when (layout.type) {
                    0 -> {
                        val series = layout.target as Series
                        // The delta is clamped by the series before it is offered to the channel.
                        ChannelSender.offer(series.channel, series.clampDelta(delta2))
                    }
                    1 -> {
                        val transformable = layout.target as FlowOwner
                        val zoomableStateHolder = transformable.holder

                        // A NaN current offset counts as 0, so the first drag starts from zero.
                        // Example: an offset of 40, a delta of 15 and anchors at 0 and 50 give 55,
                        // clamped to 50.
                        val targetScale = (if (transformable.offset().isNaN()) 0.0F else transformable.offset()) + delta2
                        val fromWorld = transformable.anchors().positions.values.minOrNull() ?: Float.NaN
                        val toWorld = transformable.anchors().positions.values.maxOrNull() ?: Float.NaN
                        val zoom = MathUtil.clamp(targetScale, fromWorld, toWorld)

                        val category = zoomableStateHolder.owner
                        category.offsetState.setFloat(zoom)
                        // The velocity is reset to 0 on each direct drag step, so no earlier fling
                        // speed carries over.
                        category.velocityState.setFloat(0.0F)
                    }
                    else -> (layout.target as Callback2).onDelta.invoke(delta2)
                }

                return Unit
            }
            19 -> {
                val callback = first as (Any?, Any?) -> Any?
                val adapter = second as ItemSource
                val text = input as String

                // The item's key goes first and the entered text second, matching the callback's
                // two parameters.
                callback.invoke((adapter as Item).key, text)

                return Unit
            }
            20 -> {
                return Sorter.arrange(
                    first as ComponentHolder,
                    second as Sorter,
                    input as List<*>
                )
            }
            21 -> {
                val transform = first as Transform
                val target = second as TransformTarget

                // The block gets the target and this call's input, and its result is returned
                // unchanged.
                return transform.block.invoke(target, input)
            }
            22 -> {
                val fragment = first as FirstPollDialogFragment
                val pollDraftState = second as PollDraftState
                val draft = input as FirstPollDraft

                // The edit is applied only when a state exists for the poll, the poll is not yet
                // submitted and the repository allows editing.
                val repository = fragment.viewModel().pollRepository
                val poll = pollDraftState.poll
                val current = repository.stateFor(poll)
                if (current != null && !current.isSubmitted && repository.canEdit(poll)) {
                    val updatedDraft = draft.copy(answers = CollectionsKt.y0(draft.answers))
                    // The saved draft replaces the one in the current state, and the saving flag
                    // is cleared at the same time.
                    repository.update(current.copy(draft = updatedDraft, isSaving = false))
                    if (poll.isRemote) {
                        // Only remote polls start a background task. Local ones are only updated
                        // in the repository.
                        Coroutines.launchTask(repository.scope as TaskScope, null, null, PollDraftTask(repository, poll, updatedDraft, null, 1), 3)
                    }
                }

                return Unit
            }
            23 -> {
                val registry = first as HandleRegistry
                val entry = second as PendingEntry

                // This branch does the same as branch 0, but with a pending entry as the released
                // value.
                registry.release(entry)

                return Unit
            }
            24 -> {
                val resolver = first as FontResolver
                val state = second as FontState
                // This callback is passed to the async load job, which only comes into play when
                // some fonts are still pending.
                val onAsyncResult = input as (Any?) -> Any?

                val matcher = resolver.asyncLoader
                val platformFontLoader = resolver.platformLoader
                val fallback = resolver.fallback

                var result: Any? = null

                // Only a family that is a FontList goes through the matching below. Any other
                // family leaves `result` null and falls to the platform resolver further down.
                val family = state.family
                if (family is FontList) {
                    val familyList = family.fonts as List<Cursor2>
                    val requestStyle = state.weight
                    val requestSynthesis = state.style

                    var matchingTypefaces = ArrayList<Cursor2>(familyList.size)
                    // First pass: this gathers every font whose weight and style both equal the
                    // request.
                    for (i in 0 until familyList.size) {
                        val option = familyList[i]
                        // The exact match needs the same weight and the same style.
                        if (option.weight == requestStyle && option.style.value == requestSynthesis) {
                            matchingTypefaces.add(option)
                        }
                    }

                    // With no exact match, the search keeps the requested style where it can and
                    // picks the weight by the rules below.
                    if (matchingTypefaces.isEmpty()) {
                        val sameStyle = ArrayList<Cursor2>(familyList.size)
                        for (i in 0 until familyList.size) {
                            val option = familyList[i]
                            if (option.style.value == requestSynthesis) {
                                sameStyle.add(option)
                            }
                        }

                        // When no option has the requested style, every font in the family becomes
                        // a candidate.
                        val candidates: List<Cursor2> = if (!sameStyle.isEmpty()) sameStyle else familyList
                        val requested = requestStyle.value

                        // Weights below normal use the lighter-first search. Example: a request of
                        // 300 with candidates 200 and 500 picks 200, and with only 500 and 600 it
                        // falls back to 500.
                        if (requestStyle.compareTo(FontWeightValue.NORMAL) < 0) {
                            // lighter than normal: nearest lighter weight first, then nearest heavier
                            var lighter: FontWeightValue? = null
                            var heavier: FontWeightValue? = null
                            for (i in 0 until candidates.size) {
                                val candidate = candidates[i].weight
                                val value = candidate.value
                                if (value < requested) {
                                    // This keeps the largest weight that is still below the
                                    // request, which is the nearest lighter one.
                                    if (lighter == null || value > lighter.value) {
                                        lighter = candidate
                                    }
                                } else {
                                    // At this point the value is at least the request, so this
                                    // test only holds for an exact weight. That weight is then
                                    // taken for both sides and the scan stops.
                                    if (value <= requested) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || value < heavier.value) {
                                        heavier = candidate
                                    }
                                }
                            }
                            // The nearest lighter weight wins, and the nearest heavier one is used
                            // only when nothing lighter exists.
                            if (lighter == null) {
                                lighter = heavier
                            }
                            // Every candidate with the chosen weight is kept, and several fonts
                            // can share it.
                            matchingTypefaces = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val option = candidates[i]
                                if (option.weight == lighter) {
                                    matchingTypefaces.add(option)
                                }
                            }
                        } else {
                            val medium = FontWeightValue.MEDIUM
                            // Weights above medium prefer the nearest heavier one. Example: a
                            // request of 700 with candidates 500 and 800 picks 800.
                            if (requestStyle.compareTo(medium) > 0) {
                                // heavier than medium: nearest heavier weight first, then nearest lighter
                                var lighter: FontWeightValue? = null
                                var heavier: FontWeightValue? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = candidates[i].weight
                                    val value = candidate.value
                                    if (value < requested) {
                                        if (lighter == null || value > lighter.value) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (value <= requested) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || value < heavier.value) {
                                            heavier = candidate
                                        }
                                    }
                                }
                                // This side favours the heavier weight, the reverse of the
                                // lighter-than-normal branch.
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matchingTypefaces = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val option = candidates[i]
                                    if (option.weight == lighter) {
                                        matchingTypefaces.add(option)
                                    }
                                }
                            } else {
                                // between normal and medium: weights up to medium first, then heavier ones
                                var lighter: FontWeightValue? = null
                                var heavier: FontWeightValue? = null
                                for (i in 0 until candidates.size) {
                                    val candidate = candidates[i].weight
                                    // Between normal and medium, only weights up to medium count
                                    // in this pass. Example: a request of 450 with 300, 500 and
                                    // 600 picks 500, and with only 300 and 600 it picks 300.
                                    if (candidate.value <= medium.value) {
                                        val value = candidate.value
                                        if (value < requested) {
                                            if (lighter == null || value > lighter.value) {
                                                lighter = candidate
                                            }
                                        } else {
                                            if (value <= requested) {
                                                lighter = candidate
                                                heavier = lighter
                                                break
                                            }
                                            if (heavier == null || value < heavier.value) {
                                                heavier = candidate
                                            }
                                        }
                                    }
                                }
                                // Within that range, the nearest heavier weight beats the nearest
                                // lighter one.
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matchingTypefaces = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val option = candidates[i]
                                    if (option.weight == lighter) {
                                        matchingTypefaces.add(option)
                                    }
                                }
                                // When no weight up to medium exists, the scan repeats over
                                // weights of medium and above. Example: a request of 450 with only
                                // 600 and 700 picks 600.
                                if (matchingTypefaces.isEmpty()) {
                                    val lowerBound = FontWeightValue.MEDIUM
                                    var lighterAbove: FontWeightValue? = null
                                    var heavierAbove: FontWeightValue? = null
                                    for (i in 0 until candidates.size) {
                                        val candidate = candidates[i].weight
                                        if (lowerBound == null || candidate.value >= lowerBound.value) {
                                            val value = candidate.value
                                            if (value < requested) {
                                                if (lighterAbove == null || value > lighterAbove.value) {
                                                    lighterAbove = candidate
                                                }
                                            } else {
                                                if (value <= requested) {
                                                    lighterAbove = candidate
                                                    heavierAbove = lighterAbove
                                                    break
                                                }
                                                if (heavierAbove == null || value < heavierAbove.value) {
                                                    heavierAbove = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (heavierAbove != null) {
                                        lighterAbove = heavierAbove
                                    }
                                    matchingTypefaces = ArrayList(candidates.size)
                                    for (i in 0 until candidates.size) {
                                        val option = candidates[i]
                                        if (option.weight == lighterAbove) {
                                            matchingTypefaces.add(option)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    val bie = matcher.cache
                    val pair: Pair<List<*>?, Any?>
                    // Only the first matching font is used, in the family's declared order.
                    if (matchingTypefaces.size > 0) {
                        val font = matchingTypefaces[0]

                        var typeface: Any?
                        val cached = synchronized(bie.lock as CacheLock) {
                            val cacheKey = FontKey(font)
                            var entry = (bie.lruCache as LruCache<FontKey, CacheEntry>).get(cacheKey)
                            if (entry == null) {
                                entry = (bie.permanentCache as PermanentStore).get(cacheKey) as CacheEntry?
                            }
                            entry
                        }

                        // A cached entry can hold a null typeface, which records a font that
                        // failed to produce one earlier. It goes straight to the fallback without
                        // loading again.
                        if (cached != null) {
                            typeface = cached.typeface
                        } else {
                            var loadFailed = false
                            typeface = try {
                                val context = platformFontLoader.context
                                if (font is Cursor2) {
                                    // A null load result makes `!!` throw NullPointerException,
                                    // which the catch below treats like any other load failure.
                                    val loaded = ResourceFonts.load(context, font.resId)!!
                                    val settings = font.variationSettings
                                    // Variation settings are only applied from API 26 on. Older
                                    // devices get the resource font without them.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        VariationFonts.apply(loaded, settings, context)
                                    }
                                    else {
                                        loaded
                                    }
                                }
                                else {
                                    null
                                }
                            } catch (ex: Exception) {
                                // A load that throws gets the fallback and is not cached, so the
                                // next request tries loading again.
                                loadFailed = true
                                fallback.invoke(state)
                            }

                            val cacheKey = FontKey(font)
                            // The load runs outside the lock and only the store is locked, so two
                            // threads may load the same font and the second write replaces the
                            // first.
                            if (!loadFailed) synchronized(bie.lock as CacheLock) {
                                // A null typeface is stored in the permanent store, which is not
                                // subject to eviction, while real typefaces go into the
                                // size-limited LRU cache.
                                if (typeface == null) {
                                    (bie.permanentCache as PermanentStore).put(cacheKey, CacheEntry(null))
                                } else {
                                    (bie.lruCache as LruCache<FontKey, CacheEntry>).put(cacheKey, CacheEntry(typeface))
                                }
                            }
                        }

                        val resolved = if (typeface == null) fallback.invoke(state) else typeface
                        // Synthesis is applied to whichever typeface was resolved, fallback
                        // included, using the requested weight and style.
                        val synthesized = FontSynthesizer.synthesize(state.synthesis, resolved, font, state.weight, state.style)
                        pair = Pair(null, synthesized)
                    }
                    else {
                        val obj = fallback.invoke(state)
                        pair = Pair(null, obj)
                    }

                    val pendingFonts = pair.first
                    val value = pair.second
                    // A null first element produces an immediate result with its flag set to true,
                    // holding the resolved value directly.
                    if (pendingFonts == null) {
                        result = ImmutableFontResult(value, true)
                    } else {
                        val job = AsyncFontLoadJob(pendingFonts, value, state, matcher.cache, onAsyncResult, platformFontLoader)
                        Coroutines.launchTask(matcher.scope, null, StartMode.UNDISPATCHED, LoadJobTask(job, null, 16), 1)
                        result = AsyncFontResult(job)
                    }
                }

                // This is reached when the family is not a FontList, and the platform resolver
                // then builds the typeface.
                if (result == null) {
                    val typefaceLoader = resolver.platformResolver.typefaceFactory as FontFactory

                    val fontSource = state.family
                    val synthesis = state.style
                    val fontWeight = state.weight

                    // A null family and the default family both use the factory's default typeface
                    // for the requested style and weight.
                    if (fontSource != null && fontSource != androidx.compose.ui.text.font.FontFamily.Default) {
                        if (fontSource is LabeledOption) {
                            result = ImmutableFontResult(typefaceLoader.createNamed(fontSource, fontWeight, synthesis), true)
                        } else if (fontSource is LoadedFontFamily) {
                            result = ImmutableFontResult(fontSource.typefaceHolder.typeface as Typeface, true)
                        } else {
                            result = null
                        }
                    } else {
                        result = ImmutableFontResult(typefaceLoader.createDefault(synthesis, fontWeight), true)
                    }

                    // A family type that none of these cases handles is reported and yields null
                    // for the caller.
                    if (result == null) {
                        Diagnostics.instance.report("Could not load font")
                        result = null
                    }
                }

                return result
            }
            25 -> {
                val fragment: Fragment = first as InviteFriendsFragment
                val link = second as Ref.ObjectRef<Any?>
                val name = input as String

                val activity = fragment.activity
                val callback = FragmentAction(20, fragment, link)
                // Without an attached activity, no link is created and the callback never runs.
                if (activity != null) {
                    // The callback built above with index 20, the fragment and the link reference
                    // receives the created short link through the adapter.
                    AuthFlowUi.buildBranchObject(null, name).createShortLink(activity, AuthFlowUi.buildLinkProperties("friends", arrayOf<String?>(null)), CallbackAdapter(callback, 20))
                }

                return Unit
            }
            26 -> {
                val dispatcher = first as MainThreadExecutor
                val task = second as ScheduledTask

                // This only removes posts of this exact task that have not run yet, and a task
                // already running is not stopped.
                dispatcher.handler.removeCallbacks(task)

                return Unit
            }
            27 -> {
                val startIndex = first as Ref.IntRef
                val endIndex = second as Ref.IntRef
                val matchResult = input as MatchResult

                // remember where the first match starts and where the latest one ends, and drop the match
                if (startIndex.element == -1) {
                    startIndex.element = matchResult.range.first
                }
                // Example: in "ab12cd34" with the pattern \d+, the matches span 2 to 3 and 6 to 7,
                // so the start becomes 2, the end becomes 8 and the text becomes "abcd".
                endIndex.element = matchResult.range.last + 1

                return ""
            }
            28 -> {
                val poller = first as Poller
                val key = second as String
                val registry = input as ChannelRegistry

                // The key is written to the registry before `fill` runs, so `fill` can already
                // read it there.
                registry.putString(Poller.PARAM_KEY, key)
                poller.fill(registry, key)

                return null
            }
            else -> {
                val tracker = first as LoadingTracker
                val request = second as TrackedRequest

                // The request is added to the registry and the active flag is set at once, and
                // Compose state readers see the flag change.
                tracker.registry.add(request)
                (tracker.isActive as androidx.compose.runtime.MutableState<Any?>).value = true

                // The returned DisposeAction is built with index 2 and the same tracker and
                // request. It pairs with this registration as branch 3's does with its own.
                return DisposeAction(2, tracker, request)
            }
        }
    }
}
