/*
 * Packs three captured arguments and an integer kind into one two-argument function, so a single
 * class serves many different callbacks. The constructors fix the captured arguments. invoke casts
 * them and its two call arguments to the types that kind expects, then runs that branch. Most
 * branches are composable callbacks that receive a Composer and a changed-flags Int, and either
 * call a composable on another object or emit content themselves. The rest merge cover overrides
 * into a cache, resolve a dependency binding, launch a scroll task or apply nested scroll. Pairing
 * a kind with the wrong argument types fails with ClassCastException at the first cast.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Ref
import fenbenor.me.entities.Cover
import fenbenor.me.presentation.prose.EndEpisodeFragmentParams
import fenbenor.me.presentation.search.filtered.SearchFilteredStoriesFragment

/** Shared two-argument callback whose behaviour is selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaDispatch(
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Drops i, so the instance behaves exactly like the four-argument constructor with the same
     * kind.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, i: Int, kind: Int) : this(arg1, arg2, arg3, kind)

    /**
     * Swaps the first two parameters: d lands in arg2 and c in arg1, so kind 10 reads d as the
     * class name and c as the method name.
     */
    constructor(d: String, c: String, e: Array<Any?>) : this(c, d, e, 10)

    /**
     * Reorders the arguments to arg1 = c, arg2 = d, arg3 = e and ignores i; kind 11 then passes c
     * as onDismiss, e as onRate and d as onLater.
     */
    constructor(c: Function0<*>, e: Function1<*, *>, d: Function0<*>, i: Int) : this(c, d, e, 11)

    /**
     * The meaning of first and second depends on kind: a Composer and changed flags, an index and
     * an override map, two floats, or a binding request and a String. Every branch except kind 6
     * returns Unit; kind 6 returns whatever the resolved provider yields.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Compared against rememberedValue below: a match means nothing is stored in that slot
        // yet, so the branch builds a value and stores it.
        val empty = ComposerDefaults.EMPTY
        return when (kind) {
            0 -> {
                val spec = arg1 as LinkTextSpec
                val text = arg2 as String
                val onClick = arg3 as Function1<*, *>
                val composer = first as Composer
                // This cast only checks the type; the flags passed on come from updateChangedFlags
                // with a fixed value, not from second.
                second as Int
                AppUtils.UnderlinedText(spec, text, onClick, composer, ComposeFlags.updateChangedFlags(1))
                Unit
            }
            1 -> {
                val modifier = arg1 as Modifier
                val sizeState = arg2 as ObservableState
                val content = arg3 as ComposableProvider
                val composer = first as Composer
                val changed = second as Int
                // Only the low two bits decide: changed = 2 gives false, while 0, 1 or 3 give
                // true; bit 0 is passed separately as force.
                val shouldRun = (changed and 3) != 2
                val force = changed and 1
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(force, shouldRun)) {
                    var callback = runtime.rememberedValue()
                    // The callback is built once and stored, so later recompositions reuse the
                    // same instance when attaching the observer to the modifier.
                    if (callback === empty) {
                        callback = StateUpdateLambda(sizeState, 2)
                        runtime.updateRememberedValue(callback)
                    }
                    val observedModifier = ModifierCallbacks.observeWith(modifier, callback as Function1<*, *>)
                    val policy = BoxPolicies.policyFor(AlignmentValues.start, true)
                    val keyHash = runtime.compoundKeyHash.hashCode()
                    val locals = runtime.currentLocals()
                    val materialized = ModifierMaterializer.materialize(runtime, observedModifier)
                    val nodeFactory = NodeSetters.factory
                    // The node is created on first insertion and reused afterwards; the setters
                    // below then apply the policy, locals, key hash and modifier to that node
                    // before its content is emitted.
                    runtime.startReusableNode()
                    if (runtime.inserting) {
                        runtime.createNode(nodeFactory)
                    } else {
                        runtime.useNode()
                    }
                    NodeUpdater.set(runtime, policy, NodeSetters.setPolicy)
                    NodeUpdater.set(runtime, locals, NodeSetters.setLocals)
                    NodeUpdater.set(runtime, keyHash, NodeSetters.setKeyHash)
                    NodeUpdater.run(runtime, NodeSetters.onReuse)
                    NodeUpdater.set(runtime, materialized, NodeSetters.setModifier)
                    LayoutContent.emitAndClose(0, content, runtime, true)
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val cover = arg1 as Cover
                val fragment = arg2 as CardFragment
                val onCoverChanged = arg3 as Function2<Any?, Any?, Any?>
                val index = first as Int
                val overrides = second as Map<*, *>
                val patched = CoverPatch.merge(cover, overrides.toList())
                val cache = fragment.coverCache
                // Throws NullPointerException when the merged cover has no id, before the cache is
                // touched or the callback runs.
                val coverId = patched.id!!
                cache.covers.put(coverId, patched)
                // The index and the original override map are forwarded to the callback, not the
                // merged cover.
                onCoverChanged.invoke(index, overrides)
                Unit
            }
            3 -> {
                val holder = arg1 as MutableValueHolder
                val params = arg2 as EndEpisodeFragmentParams
                val viewModel = arg3 as PlaybackViewModel2
                val composer = first as Composer
                second as Int
                AppContainer.ReaderScreen(holder, params, viewModel, composer, ComposeFlags.updateChangedFlags(1))
                Unit
            }
            4 -> {
                val modifier = arg1 as Modifier
                val style = arg2 as FrameStyle
                val content = arg3 as ComposableProvider
                val composer = first as Composer
                second as Int
                AppHelpers.FramedContent(modifier, style, content, composer, ComposeFlags.updateChangedFlags(385))
                Unit
            }
            5 -> {
                val promptState = arg1 as ObservableState
                val lazyValue = arg2 as LazyValue
                val labelState = arg3 as ObservableState
                val composer = first as Composer
                val changed = second as Int
                val shouldRun = (changed and 3) != 2
                val force = changed and 1
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(force, shouldRun)) {
                    val modifier = SizeModifiers.sized(SizeModifiers.padded(BaseModifier.INSTANCE, 20.0f), 40.0f)
                    // Either change rebuilds onClick, so the stored lambda is replaced whenever
                    // promptState reports a change or lazyValue is a different instance; on first
                    // composition the EMPTY check creates it.
                    val invalid = runtime.changed(promptState) or runtime.changedInstance(lazyValue)
                    var onClick = runtime.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = StateActionLambda(promptState, lazyValue, 1)
                        runtime.updateRememberedValue(onClick)
                    }
                    ActionButtons.ActionButton(
                        onClick as Function0<*>, modifier, false, null, null,
                        ComposableLambdas.rememberLambda(298187361, ContentLambda(labelState, 8), runtime), runtime,
                        1572912, 60,
                    )
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val diAware = arg1 as DiAware
                val tag = arg2 as BindingTag
                val request = first as BindingRequest
                // The String argument is only type-checked and is not used afterwards.
                second as String
                val container = diAware.di.container()
                val type = request.type
                val anyType = Route2Defaults.anyType
                // The key combines the request type, a catch-all type, the tag and arg3. The
                // provider found for that key and request.value is invoked immediately, and its
                // result becomes the return value.
                DiContainer.provider(container, BindingKey(type, anyType, tag, arg3), request.value).invoke()
            }
            7 -> {
                val state = arg1 as AuthScreenState
                val onBack = arg2 as Function0<*>
                val onClose = arg3 as Function0<*>
                val composer = first as Composer
                second as Int
                AuthFlowUi.AuthTopBarScaffold(state, onBack, onClose, composer, ComposeFlags.updateChangedFlags(1))
                Unit
            }
            8 -> {
                val listState = arg1 as ListScrollState
                val padding = arg2 as ListPaddingValues
                val content = arg3 as ComposableProvider
                val composer = first as Composer
                second as Int
                ListScreens.ScrollableList(listState, padding, content, composer, ComposeFlags.updateChangedFlags(385))
                Unit
            }
            9 -> {
                val scope = arg1 as TaskScope
                val controller = arg2 as ScrollController
                val listState = arg3 as ListScrollState
                val delta = first as Float
                second as Float
                // Only the first float is used, as the scroll amount; the scrolling itself is
                // handed to a ScrollByTask launched in scope.
                UiUtils2.launch(scope, null, null, ScrollByTask(delta, controller, listState, null), 3)
                Unit
            }
            10 -> {
                val className = arg2 as String
                val methodName = arg1 as String
                val args = arg3 as Array<Any?>
                val composer = first as Composer
                val changed = second as Int
                val shouldRun = (changed and 3) != 2
                val force = changed and 1
                val runtime = composer as RuntimeComposer
                if (runtime.shouldExecute(force, shouldRun)) {
                    // Passes a copy of args, so the callee cannot alter the captured array that
                    // later invocations will see.
                    PreviewInvoker.invokeComposable(className, methodName, runtime, args.copyOf(args.size))
                } else {
                    runtime.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val onDismiss = arg1 as Function0<*>
                val onRate = arg3 as Function1<*, *>
                val onLater = arg2 as Function0<*>
                val composer = first as Composer
                second as Int
                UiHelpers.RatingPrompt(onDismiss, onRate, onLater, composer, ComposeFlags.updateChangedFlags(1))
                Unit
            }
            12 -> {
                val cover = arg1 as Cover
                val binder = arg2 as CoverBinder2
                val onCoverChanged = arg3 as Function2<Any?, Any?, Any?>
                val index = first as Int
                val overrides = second as Map<*, *>
                val patched = CoverPatch.merge(cover, overrides.toList())
                val cache = binder.coverCache
                val coverId = patched.id!!
                cache.covers.put(coverId, patched)
                onCoverChanged.invoke(index, overrides)
                Unit
            }
            13 -> {
                val consumed = arg1 as Ref.FloatRef
                val flow = arg2 as GestureStateFlow
                val dispatch = arg3 as ScrollDispatch
                val value = first as Float
                second as Float
                // Requests only the part of value not yet consumed. For example, with no reversal,
                // consumed = 3 and value = 10 dispatch 7; if the dispatch consumes 5, consumed
                // becomes 8.
                val offset = flow.toOffset(flow.reverseIfNeeded(value - consumed.element))
                val target = dispatch.flow
                val delta = flow.reverseIfNeeded(flow.toFloat(target.dispatchScroll(target.scrollScope, offset, 1)))
                consumed.element += delta
                Unit
            }
            14 -> {
                val cover = arg1 as Cover
                val onCoverChanged = arg2 as Function2<Any?, Any?, Any?>
                val fragment = arg3 as SearchFilteredStoriesFragment
                val index = first as Int
                val overrides = second as Map<*, *>
                val patched = CoverPatch.merge(cover, overrides.toList())
                val coverId = patched.id
                // Unlike kinds 2 and 12, a cover without an id is left out of the cache, but the
                // callback still runs.
                if (coverId != null) {
                    val cache = fragment.coverCache
                    cache.covers.put(coverId, patched)
                }
                onCoverChanged.invoke(index, overrides)
                Unit
            }
            15 -> {
                val state = arg1 as PaywallState
                val onBuy = arg2 as Function0<*>
                val onClose = arg3 as Function0<*>
                val composer = first as Composer
                second as Int
                PaywallScreens.PaywallContent(state, onBuy, onClose, composer, ComposeFlags.updateChangedFlags(1))
                Unit
            }
            else -> {
                val receipt = arg1 as PaywallReceipt
                val state = arg2 as PaywallState
                val onClose = arg3 as Function0<*>
                val composer = first as Composer
                second as Int
                PaywallScreens.ReceiptSection(receipt, state, onClose, composer, ComposeFlags.updateChangedFlags(1))
                Unit
            }
        }
    }
}
