/*
 * Packs many unrelated one-argument callbacks into one function class: caseId picks the branch,
 * first and second are the values captured for it, and p1 is the call argument, each cast to the
 * type that branch expects. A caseId paired with captures or an argument of another type fails
 * with ClassCastException at the cast. Branches return Unit, null, strings, lists or objects, so a
 * caller must know the result type for its caseId. Several branches taking a DisposableEffectScope
 * return a DispatchLambdaFactory built with another case number and the same captures, which
 * serves as the effect's result.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.parse.ParseUser
import kotlin.jvm.internal.Ref
import kotlinx.serialization.KSerializer
import fenbenor.me.MainActivity
import fenbenor.me.services.PConfig.Language
import fenbenor.me.services.SessionStore
import fenbenor.me.services.currentSession
import fenbenor.me.services.saveToken
import fenbenor.me.services.version
import fenbenor.me.services.ownerId
import fenbenor.me.services.token
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

class ActionHandler(val caseId: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    /**
     * Any caseId without its own branch, negative ones included, falls to the final else branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseId){
            0 -> {
                // Records where the first match starts and where the latest one ends, with -1 in
                // variableName meaning no match seen yet; matches at 2..4 and then 9..11 leave
                // variableName at 2 and lastEnd at 12, and each match returns an empty string.
                val variableName = first as Ref.IntRef
                val lastEnd = second as Ref.IntRef
                val match = p1 as MatchResult

                if (variableName.element == -1) {
                    variableName.element = match.range.first
                }
                lastEnd.element = match.range.last + 1
                ""
            }
            1 -> {
                val txt = first as StoredSetting
                val key = second as String
                val translator = p1 as Repository
                // The key is stored under StoredSetting.KEY before onSaved is called with the same
                // repository and key; the branch returns null.
                translator.put(StoredSetting.KEY, key)
                txt.onSaved(translator, key)
                null
            }
            2 ->{
                val review = first as OverlayHost
                val finish = second as OverlayEntry
                val done = p1 as DisposableEffectScope

                // Adds the entry and marks the host active as the effect starts; the returned
                // factory holds the same host and entry.
                review.entries.add(finish)
                review.isActive.value = true

                DispatchLambdaFactory(2, review, finish)
            }
            3 ->{
                val codeRaw = first as String?
                val act = second as AccountViewModel
                val stor = p1 as Language

                // Opens the app page in the store the build targets.
                if (codeRaw != null){
                    // Ordinal 1 opens a fixed link that ignores codeRaw, ordinal 2 a store scheme
                    // with codeRaw as the app path, and any other ordinal the market details link;
                    // a null codeRaw opens nothing.
                    when(StringResources.currentStore.ordinal){
                        1 -> act.navigator.openUrl(null, "https://appgallery.cloud.huawei.com/ag/n/app/APP_ID?channelId=Catch+app&id=LINK_ID&s=LINK_SIGNATURE&detailType=0&v=&callType=AGDLINK&installType=0000")
                        2 -> act.navigator.openUrl(null, "rustore://apps.rustore.ru/app/$codeRaw")
                        else -> act.navigator.openUrl(null, "market://details?id=$codeRaw")
                    }
                }
                Unit
            }
            4 ->{
                val fRed = first as SpanLayoutProvider
                val reviewer = second as GridLineMeasurer
                val infoForSpan = fRed.lineInfo(p1 as Int?)

                // Indices count up from firstIndex and offset is the running sum of earlier spans,
                // so spans [2, 1] with firstIndex 5 give index 5 with constraints at offset 0 and
                // span 2, then index 6 at offset 2 and span 1.
                var v = infoForSpan.firstIndex
                var offset = 0
                infoForSpan.spans.map {
                    val span = it.value.toInt()
                    val pair = v++ to PackedConstraints(reviewer.childConstraints(offset, span))
                    offset += span
                    pair
                }
            }
            5 -> {
                val variableName = first as GridLineMeasurer
                val scamAdap = second as GridItemMeasurer
                val position = p1 as Int
                val sizeScam = variableName.spanProvider.slotsPerLine
                val span = variableName.spanProvider.spanOf(position)
                // Measures the item at position with its own span from the span provider, using
                // offset 0 for both the constraints and the measure call.
                scamAdap.measure(position,0, span, variableName.childConstraints(0, span), scamAdap.spacing)
            }
            6 -> {
                val statsManager = first as SaveableRegistry
                val review = p1 as DisposableEffectScope
                // Adds the captured key to the active set as the effect starts; the factory
                // returned with the same registry and key is the effect's result.
                statsManager.activeKeys.add(second)
                DispatchLambdaFactory(3, statsManager, second)
            }
            7 -> {
                val contentLoading = first as StateRegistry
                val block = second as RegistryOwner
                val parseJoin = p1 as Map<*, *>
                // Builds a new SaveableRegistry from the parent registry, the map p1 and the
                // owner.
                SaveableRegistry(contentLoading, parseJoin, block)
            }
            8 -> {
                val list = first as List<*>
                val f0 = second as PlacementData
                val render = p1 as PlacementContext

                // Pairs each list element with the item at the same position in f0.items; an item
                // without an offset function is placed at packed offset 0, otherwise at the value
                // its function returns, and a null from zipWith places nothing.
                CollectionUtils2.zipWith(list, f0.items)?.forEach {
                    val island = it.first as LayoutItem
                    val offset = it.second as Function0<*>?
                    render.placeAtOffset(island, if (offset != null) (offset.invoke() as PackedOffset).packedValue else 0L)
                }
                Unit
            }
            9 -> {
                val captures = first as VariableMap
                val emptyWithSpaces = second as Ref.BooleanRef
                val match = p1 as MatchResult
                // groupValues[1] needs a pattern with at least one group; a name missing from
                // captures yields an empty string and sets emptyWithSpaces, which the caller can
                // read afterwards.
                val group1 = match.groupValues[1]

                (captures.get(group1) as String?) ?: run {
                    emptyWithSpaces.element = true
                    ""
                }
            }
            10 -> {
                val kser = first as KSerializer<*>
                val vser = second as KSerializer<*>
                val unit = p1 as DescriptorBuilder
                // The descriptor gets "key" before "value", so their element indices are 0 and 1.
                unit.element("key", kser.descriptor)
                unit.element("value", vser.descriptor)
                Unit
            }
            11 -> {
                val variable = first as StretchState
                val block = second as DrawTarget
                val stretched = p1 as LayerScope
                val width = variable.overscroll.currentOffset()
                val height = stretched.size.height

                // The guard keeps NaN values and a zero height out of (width + height) / height;
                // with a currentOffset of 20 and a height of 100 the origin is 0.5 horizontally
                // and 1.2 vertically.
                if (!width.isNaN() && !height.isNaN() && height != 0f) {
                    // block.value must be a Number; it is converted to Float and used as the boost
                    // for both scales.
                    val boost = (block.value as Number).toFloat()
                    stretched.scaleX = StretchMath.scaleXFor(stretched, boost)
                    stretched.scaleY = StretchMath.scaleYFor(stretched, boost)
                    stretched.transformOrigin = OriginUtils.pack(0.5f, (width + height) / height)
                }
                Unit
            }
            12 -> {
                val name = first as String
                val loader = second as Function0<*>
                val captur = p1 as NodeProperties

                // Gives the node traversal order 1, the description name and an unlabeled click
                // action wrapping loader in ActionWrapper case 19.
                captur.set(PropertyKeys.traversalOrder, 1.0F)
                NodeSemantics.setDescription(captur, name)
                captur.set(NodeActions.onClick, LabeledAction(null, ActionWrapper(19, loader)))
                Unit
            }
            13 -> {
                val cmp = first as ObservationTracker
                val clam = second as ObservedScope

                // Queues a pending change pairing the captured scope with the value p1.
                cmp.pendingChanges.add(PendingChange(clam, p1))
                Unit
            }
            14 -> {
                val paginationNull = first as Set<*>
                val captured = second as ObservationTracker

                // Only values in the given set are looked up; no entry adds nothing, a ScopeSet
                // adds the scope of each filled slot, and any other entry is a single scope added
                // directly.
                if (paginationNull.contains(p1)){
                    val cc = captured.scopesByValue
                    val pc = captured.invalidated

                    val item2layer = cc.get(p1)

                    when(item2layer){
                        null -> {}
                        is ScopeSet ->{
                            val rawKeys = item2layer.elements

                            val bitmap = item2layer.metadata
                            // lastIndex is size - 2, so the final metadata word is never read and
                            // an array shorter than two words is skipped.
                            val lastIndex = bitmap.size - 2

                            // Walks the control bytes eight slots at a time; a byte below 0x80 marks a filled slot.
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var mask = bitmap[i]
                                    // Words that fail this test against the constant are skipped
                                    // without visiting their slots.
                                    if ((mask.inv() shl 7) and mask and -9187201950435737472L != -9187201950435737472L) {
                                        // count is 8 for each word before lastIndex and 7 at
                                        // lastIndex, since (i - lastIndex).inv() is negative only
                                        // when i equals lastIndex; a count below 8 ends the walk
                                        // after that word.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if (mask and 0xFFL < 128L) {
                                                // Each slot's control byte is the low byte of mask,
                                                // shifted down by 8 per slot, and its element index
                                                // is i * 8 + j, so word 2, slot 5 reads rawKeys[21].
                                                pc.add(rawKeys[(i shl 3) + j] as ObservedScope)
                                            }
                                            mask = mask shr 8
                                        }
                                        if (count != 8) break
                                    }
                                    if (i == lastIndex) break
                                    i++
                                }
                            }
                        }
                        else -> {
                            pc.add(item2layer as ObservedScope)
                        }
                    }
                }
                Unit
            }
            15 -> {
                val eg = first as Destination
                val d = (second as NavHostController).controller
                val ml = p1 as NavOptionsBuilder
                // Both enter and popExit animations are set to 0 for this navigation.
                ml.anim { enter = 0; popExit = 0 }

                if (eg is DestinationGraph) {
                    // When the target is a graph whose hierarchy lacks the current destination's
                    // parent, also when there is no current destination, the stack pops to the
                    // start destination of the controller's graph, keeping it and saving state.
                    val reachable = eg.hierarchy.any { it == d.currentDestination?.parent }
                    if (!reachable) {
                        val graph = d.graph
                        ml.popUpTo(graph.findStartDestination().id) { inclusive = false; saveState = true }
                    }
                }

                Unit
            }
            16 -> {
                val grizzlyHistory = first as ObservedSource
                val bitmapSharedFlow = second as SourceListener
                val bitmapError = p1 as DisposableEffectScope

                DispatchLambdaFactory(5, grizzlyHistory, bitmapSharedFlow)
            }
            17 -> {
                val sched = first as ItemScheduler
                val cmp =  second as ScheduledItem
                val ed = p1 as DisposableEffectScope
                sched.schedule(cmp)
                NoOpDisposer(2)
            }
            18 -> {
                val searchMode = first as DestinationNavigator
                val argument = second as NavOptionsSpec
                val entry = p1 as BackStackEntry
                val ef = entry.destination
                val pch = entry

                if (ef == null) {
                    null
                } else {
                    // A destination-less entry or a null from navigate yields null; if navigate
                    // returns the same destination the entry is reused, otherwise a new entry is
                    // created with the new destination's defaults applied to the entry's
                    // arguments.
                    val cstr = searchMode.navigate(ef, pch.arguments, argument)
                    if (cstr == null) null
                    else if (cstr == ef) {
                        entry
                    } else {
                        searchMode.navigatorState().createEntry(cstr, cstr.withDefaults(pch.arguments))
                    }
                }
            }
            19 -> {
                val vzycki = first as TaskHandle
                val md = second as ResultSink
                val proj = p1 as Outcome

                // The task is cancelled before the outcome is delivered; md must be a
                // ResultChannel or the cast throws.
                vzycki.cancel(null)
                (md as ResultChannel).deliver(proj)
                Unit
            }
            20 -> {
                val cfg = first as OffsetNode
                val hobject  = second as LayoutItem
                val target = p1 as PlacementContext

                val yearInfo = cfg.rtlAware
                val yearOverflowFallback = cfg.x

                if (yearInfo) {
                    // With rtlAware the child is placed relative to layout direction, otherwise at
                    // absolute coordinates with 0f as the last argument; x and y are rounded to
                    // pixels first.
                    target.placeRelative(hobject, target.roundToPx(yearOverflowFallback), target.roundToPx(cfg.y))
                } else {
                    target.place(hobject, target.roundToPx(yearOverflowFallback), target.roundToPx(cfg.y), 0f)
                }
                Unit
            }
            21 -> {
                val cfg = first as OffsetLambdaNode
                val hobject  = second as LayoutItem
                val target = p1 as PlacementContext

                val ov = (cfg.offset.invoke(target) as PackedOffset).packedValue
                // The packed offset holds x in the high 32 bits and y in the low 32, so
                // 0x0000000A00000014 unpacks to x 10 and y 20, and toInt restores a negative y
                // from its low bits.
                val largest = ov shr 32
                val smallest = ov and 0xffffffffL

                if (cfg.rtlAware) {
                    // The rtlAware flag chooses placeRelativeAt over placeWithLayer for the same
                    // unpacked coordinates.
                    target.placeRelativeAt(hobject, largest.toInt(), smallest.toInt())
                } else {
                    target.placeWithLayer(hobject, largest.toInt(), smallest.toInt())
                }
                Unit
            }
            22 -> {
                val session = first as ReadySessionState
                val cont = second as Context
                val gsid = p1 as String
                val instance = SessionStore.currentSession()
                // The token is saved only when the current session matches this session's version
                // and ownerId and has no token or a blank one, so an existing token is never
                // overwritten here.
                if (instance != null && instance.version == session.version && instance.ownerId == session.ownerId) {
                    val prev = instance.token
                    if (prev == null || prev.isBlank()) {
                        SessionStore.saveToken(instance, cont, gsid)
                    }
                }
                Unit
            }
            23 -> {
                val activity = first as MainActivity
                val token = second as String
                val session = p1 as ReadySessionState
                // Saves the token for the given session without the checks made in case 22.
                SessionStore.saveToken(session, activity, token)
                Unit
            }
            24 -> {
                val inviterId = first as String
                val onResolved = second as LambdaDispatcher
                // p1 is only checked to be a ParseUser; "resolveInvite" receives inviterId, and
                // its callback goes through CallbackBridge case 24 to a ResultHandler wrapping
                // onResolved with case 20.
                p1 as ParseUser
                val handler = ResultHandler(onResolved, 20)
                CloudFunctions.call("resolveInvite", MapBuilders.mapOfPairs("inviterId" to inviterId), CallbackBridge(handler, 24))
                Unit
            }
            25 -> {
                val cfg = first as OffsetElementNode
                val hobject  = second as LayoutItem
                val target = p1 as PlacementContext

                val rtlAware = cfg.rtlAware
                val x = cfg.x

                if (rtlAware) {
                    target.placeRelative(hobject, target.roundToPx(x), target.roundToPx(cfg.y))
                } else {
                    target.place(hobject, target.roundToPx(x), target.roundToPx(cfg.y), 0f)
                }
                Unit
            }
            26 -> {
                val client = first as BillingClient
                val params = second as QueryProductDetailsParams
                val callback = p1 as Function1<*, *>
                // Starts the asynchronous product details query; its result reaches callback
                // through BillingListener case 1.
                client.queryProductDetailsAsync(params, BillingListener(callback, 1))
                Unit
            }
            27 -> {
                val client = first as BillingClient
                val params = second as QueryPurchasesParams
                val callback = p1 as Function1<*, *>
                // Starts the asynchronous purchases query; its result reaches callback through
                // BillingListener case 2.
                client.queryPurchasesAsync(params, BillingListener(callback, 2))
                Unit
            }
            28 -> {
                val registry = first as ListenerSet
                val listener = second as RegistryListener
                val effect = p1 as DisposableEffectScope
                // Registers the listener as the effect starts and returns factory case 6 with the
                // same registry and listener.
                registry.register(listener)
                DispatchLambdaFactory(6, registry, listener)
            }
            else -> {
                val session = first as EventSession
                val parseUser = second as EventSlot
                val result = p1 as EventValue
                // Hands p1 to the session's dispatcher together with the slot.
                session.dispatcher.dispatch(result, parseUser)
                Unit
            }
        }
    }
}
