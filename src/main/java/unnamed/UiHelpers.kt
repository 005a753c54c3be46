/*
 * Collects static helpers for several unrelated jobs behind an abstract base whose instance
 * members are left entirely to subclasses. The companion holds coroutine-scope utilities, an await
 * bridge for ListenableFuture, and a first-of-two Task combiner that runs on the shared
 * mainDispatcherStub executor. It also holds serialization-descriptor formatting and hashing, and
 * accessibility page actions. A compact chained hash table is spread across newPowerOfTwoArray,
 * getSmallArrayElement, setSmallArrayElement, mergeMaskedBits and findHashEntry, which must agree
 * on the bucket width and on bit packing. The remaining helpers build Compose UI: ratingDialog
 * keeps the remembered step state and hosts ratingPrompt's five star buttons, tagChip draws a
 * themed label, and thankYouMessage shows a closing line.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.TypedValue
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.serialization.descriptors.SerialDescriptor
import org.jose4j.lang.JoseException
import fenbenor.me.R

/**
 * Declares only abstract hooks for input filters, transformation methods, annotations, checked and
 * enabled state, a delegate and an editor; no behavior for them is defined here, so every subclass
 * must supply all of them.
 */
open abstract class UiHelpers {

    abstract fun applyInputFilters(filters: Array<out InputFilter?>?): Array<out InputFilter?>?

    abstract fun getDelegate(): UiDelegate

    abstract fun getEditor(): UiEditor

    abstract fun hasAnnotation(annotation: Annotation?): Boolean

    abstract fun isCheckableState(): Boolean

    abstract fun setCheckedState(checked: Boolean)

    abstract fun setEnabledState(enabled: Boolean)

    abstract fun wrapTransformation(transformation: TransformationMethod?): TransformationMethod?

    abstract fun withAnnotation(annotation: Annotation?): UiHelpers?

    companion object {
        /** The layout node's updater steps (Updaters') under the names the poll's title blocks call. */
        @JvmStatic
        fun set(composer: Composer, value: Any?, block: Function2<*, *, *>) = Updaters.set(composer, value, block)

        // Forwards to Updaters.init with the block unchanged, mirroring set above.
        @JvmStatic
        fun init(composer: Composer, block: Function1<*, *>) = Updaters.init(composer, block)

        @JvmField
        val emptyScope: ScopePlaceholder = ScopePlaceholder()

        // Built once when the companion is initialized and shared by every call to firstCompleted,
        // which passes it as the executor for both task continuations.
        @JvmField
        val mainDispatcherStub: TaskExecutor = TaskExecutor(3)

        // Shared sort order used by mergeItemsInRange; being a single instance, it is never
        // rebuilt per call.
        @JvmField
        val indexComparator: ItemIndexComparator = ItemIndexComparator(24)

        // Each pair in this group wraps two ConverterStep instances with distinct integer
        // arguments. All pairs are created once at companion initialization and shared by every
        // caller.
        @JvmField
        val buttonPair: ValueConverterPair = ValueConverterPair(ConverterStep(8), ConverterStep(25))

        @JvmField
        val colorPair: ValueConverterPair = ValueConverterPair(ConverterStep(9), ConverterStep(10))

        @JvmField
        val ratingPair: ValueConverterPair = ValueConverterPair(ConverterStep(11), ConverterStep(12))

        @JvmField
        val shapePair: ValueConverterPair = ValueConverterPair(ConverterStep(13), ConverterStep(14))

        @JvmField
        val sizePair: ValueConverterPair = ValueConverterPair(ConverterStep(15), ConverterStep(16))

        @JvmField
        val spacingPair: ValueConverterPair = ValueConverterPair(ConverterStep(17), ConverterStep(18))

        @JvmField
        val textPair: ValueConverterPair = ValueConverterPair(ConverterStep(19), ConverterStep(20))

        @JvmField
        val thankYouPair: ValueConverterPair = ValueConverterPair(ConverterStep(21), ConverterStep(22))

        @JvmField
        val titlePair: ValueConverterPair = ValueConverterPair(ConverterStep(23), ConverterStep(24))

        // Adds page up, down, left and right accessibility actions, one for each labeled page
        // action present in the node's configuration. Nothing is added unless the node is
        // scrollable and its role is either absent or of a kind other than 8. Actions whose key is
        // missing from the config are simply skipped.
        @JvmStatic
        fun addPageScrollActions(info: NodeInfoWrapper, node: SemanticsNodeRef) {
            val config = node.config
            val role = SharedValues.getOrNull(config, NodePropertyKeys.role) as RoleValue?
            if (ScrollChecks.isScrollable(node) && (role == null || role.kind != 8)) {
                val pageUp = SharedValues.getOrNull(config, ScrollActionKeys.pageUp) as LabeledAction?
                if (pageUp != null) {
                    info.addAction(PageAction(android.R.id.accessibilityActionPageUp, pageUp.label))
                }
                val pageDown = SharedValues.getOrNull(config, ScrollActionKeys.pageDown) as LabeledAction?
                if (pageDown != null) {
                    info.addAction(PageAction(android.R.id.accessibilityActionPageDown, pageDown.label))
                }
                val pageLeft = SharedValues.getOrNull(config, ScrollActionKeys.pageLeft) as LabeledAction?
                if (pageLeft != null) {
                    info.addAction(PageAction(android.R.id.accessibilityActionPageLeft, pageLeft.label))
                }
                val pageRight = SharedValues.getOrNull(config, ScrollActionKeys.pageRight) as LabeledAction?
                if (pageRight != null) {
                    info.addAction(PageAction(android.R.id.accessibilityActionPageRight, pageRight.label))
                }
            }
        }

        // Returns the value directly, without suspending, when the future is already done. An
        // ExecutionException is unwrapped so the caller sees the original failure rather than the
        // wrapper.
        @JvmStatic
        fun awaitListenableFuture(future: ListenableFuture<*>, frame: ContinuationFrame): Any? {
            try {
                if (future.isDone) {
                    return FutureValues.getDone(future)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
            // The waiter is built on the intercepted continuation so that resuming goes through
            // the caller's dispatcher, even though the listener itself runs on the immediate
            // executor.
            val continuation = CancellableWaiter(1, ContinuationUtil.intercepted(frame))
            // A ListenableFuture runs a listener even if it is added after completion, so a future
            // that finishes between the isDone check and this call still resumes the waiter.
            future.addListener(FutureCompletionListener(future, continuation, 1), ImmediateExecutor.INSTANCE)
            // Cancelling the waiting coroutine cancels the future with mayInterruptIfRunning
            // false, so a running computation is asked to stop but its thread is not interrupted.
            continuation.onCancellation { future.cancel(false) }
            return continuation.awaitResult()
        }

        // Cancels the job found in the scope's context with the given exception. A scope whose
        // context has no job is reported through ScopeErrors.failWithScope instead.
        @JvmStatic
        fun cancelScope(scope: ScopeHandle, e: CancellationException) {
            val job = scope.coroutineContext.get(SharedAccessors.jobKey) as JobHandle?
            if (job != null) {
                job.cancel(e)
                return
            }
            ScopeErrors.failWithScope(scope, "Scope cannot be cancelled because it does not have a job: ")
        }

        @JvmStatic
        fun completeScope(scope: ScopeHandle) {
            Jobs.checkActive(scope.coroutineContext)
        }

        // CoroutineContext.plus lets elements of the right-hand context replace same-key elements
        // of the left, so the given context's job or dispatcher overrides the scope's own.
        @JvmStatic
        fun createChildScope(scope: ScopeHandle, context: CoroutineContext): CoroutineScopeHolder {
            return CoroutineScopeHolder(scope.coroutineContext.plus(context))
        }

        // The returned scope's context is the supervisor job plus the main dispatcher from
        // MainDispatchers.
        @JvmStatic
        fun createDefaultScope(): CoroutineScopeHolder {
            val supervisor = SupervisorFactory.create()
            val defaultDispatcher = DispatcherRegistry.instance
            val context = supervisor.plus(MainDispatchers.main)
            return CoroutineScopeHolder(context)
        }

        // Produces serialName followed by the formatted elements inside parentheses, separated by
        // ", ". A descriptor named Point with two elements gives "Point(" + first + ", " + second
        // + ")". With zero elements, joinToString still emits both prefix and postfix, giving
        // "Point()".
        @JvmStatic
        fun descriptorToString(descriptor: SerialDescriptor): String {
            @Suppress("UNCHECKED_CAST")
            return IntRanges.range(0, descriptor.elementsCount).joinToString(
                ", ",
                descriptor.serialName + "(",
                ")",
                transform = ElementNameFormatter(descriptor, 22) as (Any?) -> CharSequence
            )
        }

        // Builds the hash from four parts in a fixed order: the descriptor's serial name, the
        // array hash of the given descriptors, the element descriptors' serial names, and then
        // their kinds. Reordering any of these changes every hash value. With zero elements both
        // inner loops are skipped, so the result is (baseHash * 31 + 1) * 31 + 1.
        @JvmStatic
        fun descriptorHashCode(descriptor: SerialDescriptor, descriptors: Array<SerialDescriptor>): Int {
            val baseHash = descriptor.serialName.hashCode() * 31 + Arrays.hashCode(descriptors)
            var remaining = descriptor.elementsCount
            var namesHash = 1
            while (remaining > 0) {
                val count = descriptor.elementsCount
                // remaining counts down from elementsCount, so count - remaining walks indices
                // upward. With 3 elements it visits 0, 1 and then 2, preserving element order in
                // the hash.
                val element = descriptor.getElementDescriptor(count - remaining)
                remaining--
                val name: String? = element.serialName
                namesHash = namesHash * 31 + (name?.hashCode() ?: 0)
            }
            remaining = descriptor.elementsCount
            var kindsHash = 1
            while (remaining > 0) {
                val count = descriptor.elementsCount
                val kind: Any? = descriptor.getElementDescriptor(count - remaining).kind
                remaining--
                kindsHash = kindsHash * 31 + (kind?.hashCode() ?: 0)
            }
            return (baseHash * 31 + namesHash) * 31 + kindsHash
        }

        // Adds a fresh job only when the context lacks one. A context that already has a job is
        // wrapped unchanged.
        @JvmStatic
        fun ensureScopeWithDispatcher(context: CoroutineContext): CoroutineScopeHolder {
            var context = context
            if (context.get(SharedAccessors.jobKey) == null) {
                context = context.plus(Jobs.newJob())
            }
            return CoroutineScopeHolder(context)
        }

        /**
         * Removes the entry for [key] (and [value], when [values] is given) from a compact hash table
         * whose buckets are stored in [table]; returns the removed entry's index, or -1.
         */
        @JvmStatic
        fun findHashEntry(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any,
            entries: IntArray,
            keys: Array<Any?>,
            values: Array<Any?>?
        ): Int {
            // The table maps each bucket to a 1-based index of its chain head, with 0 meaning
            // empty. Each entries value packs the hash bits outside the mask together with the
            // 1-based index of the next chain entry in the bits inside the mask.
            val hash = HashSmear.smear(key)
            val bucket = hash and mask
            var next = getSmallArrayElement(bucket, table)
            if (next != 0) {
                val prefixMask = mask.inv()
                // Only the hash bits above the bucket bits are stored in each entry; the bucket
                // bits are already implied by which chain the entry sits in.
                val hashPrefix = hash and prefixMask
                var previous = -1
                while (true) {
                    // Links are 1-based so that 0 can mean end of chain; this converts to the
                    // 0-based array index. For example, a link of 5 addresses entries[4].
                    next--
                    val entry = entries[next]
                    // Comparing the stored hash prefix first skips the equals calls for most
                    // non-matching entries. With mask 0x0F, an entry of 0x3A5 carries prefix 0x3A0
                    // and next link 5.
                    if ((entry and prefixMask) == hashPrefix && CommonHelpers.safeEquals(key, keys[next]) &&
                        (values == null || CommonHelpers.safeEquals(value, values[next]))
                    ) {
                        val newNext = entry and mask
                        // A matched chain head is unlinked by pointing the bucket straight at its
                        // successor.
                        if (previous == -1) {
                            setSmallArrayElement(bucket, newNext, table)
                            return next
                        }
                        // A matched entry in mid-chain is spliced out by rewriting only the
                        // predecessor's link bits, which keeps the predecessor's own hash prefix
                        // intact.
                        entries[previous] = mergeMaskedBits(entries[previous], newNext, mask)
                        return next
                    }
                    val newNext = entry and mask
                    // A zero link marks the end of the chain without a match.
                    if (newNext == 0) {
                        return -1
                    }
                    // previous holds a 0-based index, while next stays 1-based until it is
                    // decremented at the top of the loop.
                    previous = next
                    next = newNext
                }
            }
            return -1
        }

        // Both tasks are continued with the same continuation object, which shares the flag and
        // the cancellation source. The caller gets the task of a completion source created with
        // that source's token.
        @JvmStatic
        fun firstCompleted(task: Task<Any?>, task2: Task<Any?>): Task<Any?> {
            val cancellationSource = CancellationTokenSource()
            val source = TaskCompletionSource<Any?>(cancellationSource.token)
            val atomicBoolean = AtomicBoolean(false)
            val continuation = FirstResultContinuation(source, atomicBoolean, cancellationSource, 1)
            val executor = mainDispatcherStub
            task.continueWithTask(executor, continuation)
            task2.continueWithTask(executor, continuation)
            return source.task
        }

        // Prefers the application context so the returned preferences do not hold on to an
        // activity context, falling back to the given context only when the application context is
        // null. The file name matches the messaging library's package, and MODE_PRIVATE keeps it
        // readable only by this app.
        @JvmStatic
        fun getMessagingPrefs(context: Context): SharedPreferences {
            val applicationContext = context.applicationContext
            return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        }

        // Chooses a word boundary when the character at offset shares a line with a neighbor on
        // either side, and a character boundary otherwise. For the single-line text "ab" at offset
        // 0, the previous-character test is skipped, but offset 1 is on the same line, so the word
        // boundary is used. Empty text always gets the character boundary.
        @JvmStatic
        fun getNearestBoundary(layoutResult: LayoutResult, offset: Int): BoundaryRange {
            val input = layoutResult.layoutInput
            val lines = layoutResult.paragraphs
            if (input.annotatedText.plainText.length != 0) {
                val line = lines.lineForOffset(offset)
                if (offset != 0 && line == lines.lineForOffset(offset - 1) ||
                    offset != input.annotatedText.plainText.length && line == lines.lineForOffset(offset + 1)
                ) {
                    return layoutResult.wordBoundary(offset)
                }
            }
            return layoutResult.characterBoundary(offset)
        }

        /** Reads a bucket from a byte, short or int table, treating bytes and shorts as unsigned. */
        @JvmStatic
        fun getSmallArrayElement(index: Int, table: Any): Int {
            if (table is ByteArray) {
                // The mask undoes sign extension, so a stored byte of -1 reads back as 255. Shorts
                // are treated the same way with 65535.
                return table[index].toInt() and 255
            }
            return if (table is ShortArray) {
                table[index].toInt() and 65535
            } else (table as IntArray)[index]
        }

        // Narrowing keeps only the low 8 or 16 bits. getSmallArrayElement reads them back
        // unchanged for values within 0..255 or 0..65535, which is why newPowerOfTwoArray picks
        // the element width from the table size.
        @JvmStatic
        fun setSmallArrayElement(index: Int, value: Int, table: Any) {
            if (table is ByteArray) {
                table[index] = value.toByte()
                return
            }
            if (table is ShortArray) {
                table[index] = value.toShort()
                return
            }
            (table as IntArray)[index] = value
        }

        // Returns true when the type's declaration exists and is either class-like, inline-like
        // and not named KnownNames.specialName, or is a marked type. Because && binds tighter than
        // ||, a null declaration fails even for a marked type.
        @JvmStatic
        fun hasFocusedDescendant(type: TypeNode): Boolean {
            val declaration = type.constructorInfo().declaration()
            if (declaration == null || (!DeclarationChecks.isClassLike(declaration) ||
                        !DeclarationChecks.isInlineLike(declaration) ||
                        ClassNaming.underlyingName(declaration as ClassDeclaration) == KnownNames.specialName) &&
                !DeclarationChecks.isMarkedType(type)
            ) {
                // As a fallback, a type-parameter declaration is judged by its upper bound. The
                // recursion ends at the first bound whose declaration is not a type parameter.
                val current = type.constructorInfo().declaration()
                val parameter = if (current is TypeParameterDeclaration) current else null
                if (parameter == null || !hasFocusedDescendant(TypeParameterUtil.upperBound(parameter))) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun invalidateDrawNode(owner: DrawNodeOwner) {
            NodeLookup.requireLayoutNode(owner).invalidateDraw()
        }

        // A scope with no job in its context has nothing that could cancel it, so it counts as
        // active.
        @JvmStatic
        fun isScopeActive(scope: ScopeHandle): Boolean {
            val job = scope.coroutineContext.get(SharedAccessors.jobKey) as JobHandle?
            if (job != null) {
                return job.isActive
            }
            return true
        }

        // Replaces only the bits selected by mask. For example, value 0x3A5, bits 0x7 and mask 0xF
        // give 0x3A7, which is how findHashEntry rewrites a chain link while keeping the hash
        // prefix.
        @JvmStatic
        fun mergeMaskedBits(value: Int, bits: Int, mask: Int): Int {
            return value and mask.inv() or (bits and mask)
        }

        // Returns the pinned items plus every item whose index lies in first..last, inclusive on
        // both ends, sorted by indexComparator. For first 2 and last 4, items with index 2, 3 and
        // 4 are added. Whenever items is empty, the shared EmptyItemList.instance is returned
        // regardless of pinned.
        @JvmStatic
        fun mergeItemsInRange(first: Int, last: Int, items: ArrayList<*>, pinned: List<*>): List<*> {
            if (items.isEmpty()) {
                return EmptyItemList.instance
            }
            val result = (pinned as Collection<Any?>).toMutableList()
            val size = items.size
            for (index in 0 until size) {
                val item = items[index] as IndexedItem
                val itemIndex = item.index
                if (first <= itemIndex && itemIndex <= last) {
                    result.add(item)
                }
            }
            ListSorting.sortWith(result, indexComparator)
            return result
        }

        // Reads three remembered slots in a fixed order: the collector, the state, and then the
        // effect. The slot table matches remembered values by position, so this order must stay
        // the same on every composition. The state is created once from initial, and later changes
        // to initial are not applied.
        @JvmStatic
        fun rememberFlowState(
            flow: ValueFlow,
            initial: Any?,
            context: CoroutineContext?,
            composer: Composer,
            changed: Int,
            defaults: Int
        ): MutableValueHolder {
            var context = context
            // Bit 2 of defaults marks the context argument as defaulted, in which case
            // EmptyCoroutineContext is used.
            if ((defaults and 2) != 0) {
                context = EmptyCoroutineContext
            }
            val wt = composer as RuntimeComposer
            val invalid = wt.changedInstance(context) or wt.changedInstance(flow)
            var collector = wt.rememberedValue()
            val empty = ComposerSentinel.empty
            // The collector is rebuilt whenever the flow or context instance changes, so
            // collection never keeps reading a stale source.
            if (invalid || collector === empty) {
                collector = ContextCollectBlock(context, flow, null, 17)
                wt.updateRememberedValue(collector)
            }
            val function = collector as Function2<*, *, *>
            var stateValue = wt.rememberedValue()
            if (stateValue === empty) {
                stateValue = androidx.compose.runtime.mutableStateOf(initial)
                wt.updateRememberedValue(stateValue)
            }
            val state = stateValue as MutableValueHolder
            val functionChanged = wt.changedInstance(function)
            var effect = wt.rememberedValue()
            // The effect block is rebuilt only when the collector changes. launchedEffect, keyed
            // on flow and context, restarts collection when either key changes.
            if (functionChanged || effect === empty) {
                effect = ProduceStateBlock(function, state, null, 1)
                wt.updateRememberedValue(effect)
            }
            EffectHelpers.launchedEffect(flow, context, effect as Function2<*, *, *>, wt)
            return state
        }

        @JvmStatic
        fun rememberValueState(flow: ValueStateFlow, composer: Composer): MutableValueHolder {
            val context = EmptyCoroutineContext
            // Seeds the state with the flow's current value, so the first frame already shows it
            // before collection starts.
            return rememberFlowState(flow, flow.value, context, composer, 0, 0)
        }

        // Picks the narrowest element type that can hold the table's entries. Size 256 gives a
        // ByteArray, 512 a ShortArray, and 131072 an IntArray.
        @JvmStatic
        fun newPowerOfTwoArray(size: Int): Any? {
            // Integer.highestOneBit(size) == size holds only for powers of two. For example, 100
            // has a highest one bit of 64 and fails, while 128 passes.
            if (size >= 2 && size <= 1073741824 && Integer.highestOneBit(size) == size) {
                if (size <= 256) {
                    return ByteArray(size)
                }
                if (size <= 65536) {
                    return ShortArray(size)
                }
                return IntArray(size)
            }
            // Sizes outside this rule are reported through ArgumentFailures.instance.raise, and
            // null is returned if that call comes back.
            ArgumentFailures.instance.raise(Strings.appendInt(size, "must be power of 2 between 2^1 and 2^30: "))
            return null
        }

        // Shifts the angle by whole turns into [0, 360). For example, -30 becomes 330 and 725
        // becomes 5. Double.compare ranks -0.0 below 0.0, so -0.0 first becomes 360.0 and then
        // 0.0.
        @JvmStatic
        fun normalizeDegrees(d: Double): Double {
            var d: Double = d
            while (java.lang.Double.compare(0.0, d) > 0) {
                d += 360.0
            }
            while (java.lang.Double.compare(d, 360.0) >= 0) {
                d -= 360.0
            }
            return d
        }

        // Puts f's raw bits in the high 32 bits and f2's in the low 32. Masking f2 stops a
        // negative bit pattern from sign-extending over f. For example, 1.0f and -1.0f pack to
        // 0x3F800000BF800000.
        @JvmStatic
        fun packFloatPair(f: Float, f2: Float): Long {
            val l: Long = java.lang.Float.floatToRawIntBits(f).toLong()
            return (java.lang.Float.floatToRawIntBits(f2).toLong() and 4294967295L) or (l shl 32)
        }

        // Parses the fixed JSON literal into a map on every call and builds a new key from it each
        // time; nothing is cached.
        @JvmStatic
        @Throws(JoseException::class)
        fun parseJwk(): org.jose4j.jwk.JsonWebKey {
            val map = CommonHelpers.parseJson("{\"kty\":\"RSA\",\"n\":\"sXchDaQebHnPiGvyDOAT4saGEUetSyo9MKLOoWFsueri23bOdgWp4Dy1WlUzewbgBHod5pcM9H95GQRV3JDXboIRROSBigeC5yjU1hGzHHyXss8UDprecbAYxknTcQkhslANGRUZmdTOQ5qTRsLAt6BTYuyvVRdhS8exSZEy_c4gs_7svlJJQ4H9_NxsiIoLwAEk7-Q3UXERGYw_75IDrGA84-lA_-Ct4eTlXHBIY2EaV7t7LjJaynVJCpkv4LKjTTAumiGUIuQhrNhZLuF_RJLqHpM2kgWFLU7-VTdL1VbC2tejvcI2BlMkEpk1BzBZI0KQB0GaDWFLN-aEAw3vRw\",\"e\":\"AQAB\"}")
            // Dispatches on the required "kty" member (EC, OKP, RSA or oct); any other value
            // raises JoseException.
            return org.jose4j.jwk.JsonWebKey.Factory.newJwk(map)
        }

        // Registers one composable screen: it fetches the navigator registered for
        // ComposeScreenNavigator, wraps route, arguments and content in a destination builder, and
        // adds each named argument as a deep link. The three transitions are set before
        // builder.destination, which receives the finished destination.
        @JvmStatic
        fun addDestination(
            builder: GraphBuilder,
            route: RouteInfo,
            arguments: Map<*, *>,
            namedArguments: EmptyItemList,
            enterTransition: EnterTransitionFactory?,
            exitTransition: ExitTransitionFactory?,
            popEnterTransition: EnterTransitionFactory?,
            content: ScreenContent
        ) {
            val provider = builder.navigatorProvider
            val navigator =
                provider.getNavigator(ClassRefs.kclass(ComposeScreenNavigator::class.java)) as ComposeScreenNavigator
            val destination = ScreenDestinationBuilder(navigator, route, arguments, content)
            @Suppress("UNCHECKED_CAST")
            for (argument in namedArguments as Iterable<NamedArgument>) {
                destination.deepLink(argument)
            }
            destination.enterTransition = enterTransition
            destination.exitTransition = exitTransition
            destination.popEnterTransition = popEnterTransition
            builder.destination(destination)
        }

        // Wraps the caller's frame and context in a ScopedCoroutine, which is passed to
        // UndispatchedStart.startOrReturn both as the coroutine and as the receiver for function.
        @JvmStatic
        fun runInScope(function: Function2<*, *, *>, frame: ContinuationFrame): Any? {
            val coroutine = ScopedCoroutine(frame, frame.context)
            return UndispatchedStart.startOrReturn(coroutine, true, coroutine, function)
        }

        // The attachment check comes before the owner lookup, so a detached node is reported with
        // a message naming the Modifier node rather than failing inside the lookup.
        @JvmStatic
        fun requireAttachedView(owner: NodeOwner): View {
            if (!(owner as ModifierNodeImpl).node.isAttached) {
                StateChecks.fail("Cannot get View because the Modifier node is not currently attached.")
            }
            return ViewOwners.requireOwner(NodeLookup.requireLayoutNode(owner)) as View
        }

        /** Looks for the nearest ancestor bring-into-view target and asks it to show the given bounds. */
        @JvmStatic
        fun visitAncestorsSuspend(owner: NodeOwner, function: Function0<*>, frame: SuspendFrame): Any? {
            // A detached node has no ancestors to ask, so the call finishes at once.
            if (!owner.node.isAttached) {
                return Unit
            }
            val result = bringNodeIntoView(owner, function, frame)
            // The suspension marker must be passed up unchanged so that the caller suspends; any
            // other result becomes Unit.
            if (result === SuspendMarker.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        // A zero value returns the modifier unchanged, so no extra layer is added. Any other value
        // adds a layer built from 0 and f.
        @JvmStatic
        fun withOptionalWeight(modifier: Modifier, f: Float): Modifier {
            if (f == 0.0f) {
                return modifier
            }
            return LayerModifiers.layer(modifier, 0.0f, f, null, 524031)
        }

        @JvmStatic
        fun asFlowFromFunction(function: Function0<*>): LambdaFlow {
            return LambdaFlow(InvokeBlock(function, null))
        }

        // resolveRefs true follows attribute references down to a final value. If the attribute is
        // not found, the fresh TypedValue is left as is and its data of 0 is returned.
        @JvmStatic
        fun resolveAttributeData(context: Context, attr: Int): Int {
            val value = TypedValue()
            context.theme.resolveAttribute(attr, value, true)
            return value.data
        }

        // Tracks each lambda's change in its own bit group: onRate at bits 1–2, onSelect at 4–5
        // and onDismiss at 7–8. The 0x93 test can skip the body only when all three groups report
        // unchanged and bit 0 is clear.
        @JvmStatic
        fun ratingDialog(
            onRate: Function0<*>,
            onSelect: Function1<*, *>,
            onDismiss: Function0<*>,
            composer: Composer,
            changed: Int
        ) {
            val wt = composer as RuntimeComposer
            wt.startRestartGroup(-513576067)
            val dirty = (if (wt.changedInstance(onRate)) 4 else 2) or changed or
                    (if (wt.changedInstance(onSelect)) 32 else 16) or
                    (if (wt.changedInstance(onDismiss)) 256 else 128)
            if (wt.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                // The step state starts at RatingStep.Rate and is remembered, so the dialog's step
                // survives recomposition until this group leaves the composition.
                var stepValue = wt.rememberedValue()
                if (stepValue === ComposerSentinel.empty) {
                    stepValue = androidx.compose.runtime.mutableStateOf(RatingStep.Rate)
                    wt.updateRememberedValue(stepValue)
                }
                val step = stepValue as MutableValueHolder
                // Shifting dirty right by 6 and masking with 0xe moves onDismiss's change bits
                // into the first-parameter slot expected by DialogHost.show.
                DialogHost.show(
                    onDismiss,
                    DialogOptions(false, 7),
                    ComposableLambdas.rememberLambda(1261028308, RatingLambdas(step, onRate, onSelect), wt),
                    wt,
                    (dirty shr 6 and 0xe) or 0x1b0
                )
            } else {
                wt.skipToGroupEnd()
            }
            // The restart block lets the runtime re-run this group alone with the same arguments
            // when state it read changes.
            val scope = wt.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = RatingDialogRestart(onRate, onSelect, onDismiss, changed)
            }
        }

        // Lays out a white, full-width column holding a title, a body text and a row of five star
        // buttons. The selected star index and a coroutine scope are remembered in that order
        // before the layout nodes are emitted.
        @JvmStatic
        fun ratingPrompt(
            onRate: Function0<*>,
            onSelect: Function1<*, *>,
            step: MutableValueHolder,
            composer: Composer,
            changed: Int
        ) {
            val wt = composer as RuntimeComposer
            wt.startRestartGroup(1209478671)
            val dirty = changed or (if (wt.changedInstance(onRate)) 4 else 2) or
                    (if (wt.changedInstance(onSelect)) 32 else 16)
            if (wt.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                wt.startDefaults()
                if ((changed and 1) != 0 && !wt.defaultsInvalid()) {
                    wt.skipToGroupEnd()
                }
                wt.endDefaults()
                var selectedValue = wt.rememberedValue()
                val empty = ComposerSentinel.empty
                if (selectedValue === empty) {
                    // Starting at -1 means no star is selected, since the stars are numbered 0 to
                    // 4.
                    selectedValue = androidx.compose.runtime.mutableStateOf(-1)
                    wt.updateRememberedValue(selectedValue)
                }
                val selected = selectedValue as MutableValueHolder
                var scopeValue = wt.rememberedValue()
                if (scopeValue === empty) {
                    scopeValue = EffectHelpers.createScope(EmptyCoroutineContext, wt)
                    wt.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as ScopeHandle
                // The title and body below use this full-width modifier with padding of 24 on left
                // and right; their alpha of 0.87 for the title and 0.6 for the body tones down the
                // black text.
                val fillWidth = SizeModifiers.fillWidth
                val columnModifier =
                    BackgroundModifiers.background(fillWidth, Colors.white, SharedValues.rectangleShape)
                val columnPolicy = ColumnLayouts.policy(Arrangements.top, Alignments.start, wt, 0)
                val keyHash = wt.compoundKeyHash
                val locals = wt.currentLocals()
                val materialized = ModifierMaterializer.materialize(wt, columnModifier)
                val factory = NodeSetters.nodeFactory
                wt.startReusableNode()
                // A node is created only when the composer is inserting new content; otherwise the
                // existing node is reused and only the setters below touch it.
                if (wt.inserting) {
                    wt.createNode(factory)
                } else {
                    wt.useNode()
                }
                val setPolicy = NodeSetters.setPolicy
                NodeUpdates.set(wt, columnPolicy, setPolicy)
                val setLocals = NodeSetters.setLocals
                NodeUpdates.set(wt, locals, setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                NodeUpdates.set(wt, keyHash, setKeyHash)
                val applyPending = NodeSetters.applyPending
                NodeUpdates.runAction(wt, applyPending)
                val setModifier = NodeSetters.setModifier
                NodeUpdates.set(wt, materialized, setModifier)
                val titleModifier = PaddingModifiers.paddingDefaults(fillWidth, 24.0f, 20.0f, 24.0f, 0.0f, 8)
                val title = StringResources.get(wt, R.string.rating_dialog_title)
                val black = Colors.black
                val titleColor = Colors.copyAlpha(0.87f, black)
                TextComposables.text(
                    title, titleModifier, titleColor, 0L, null, null, null, 0L, TextAlignValue(5), 0L, 0, false, 0,
                    0, TextStyles.title, wt, 384, 12582912, 130040
                )
                val textModifier = PaddingModifiers.paddingDefaults(fillWidth, 24.0f, 18.0f, 24.0f, 0.0f, 8)
                val text = StringResources.get(wt, R.string.rating_dialog_text)
                val textColor = Colors.copyAlpha(0.6f, black)
                TextComposables.text(
                    text, textModifier, textColor, 0L, null, null, null, 0L, TextAlignValue(5), 0L, 0, false, 0, 0,
                    TextStyles.body, wt, 384, 12582912, 130040
                )
                val rowModifier = PaddingModifiers.padding(fillWidth, 16.0f, 25.0f, 16.0f, 16.0f)
                val rowPolicy = RowLayouts.policy(Arrangements.spaced, Alignments.centerVertically, wt, 6)
                val rowKeyHash = wt.compoundKeyHash
                val rowLocals = wt.currentLocals()
                val rowMaterialized = ModifierMaterializer.materialize(wt, rowModifier)
                wt.startReusableNode()
                if (wt.inserting) {
                    wt.createNode(factory)
                } else {
                    wt.useNode()
                }
                NodeUpdates.set(wt, rowPolicy, setPolicy)
                NodeUpdates.set(wt, rowLocals, setLocals)
                NodeUpdateHelpers.setHashAndApply(rowKeyHash, wt, setKeyHash, wt, applyPending)
                NodeUpdates.set(wt, rowMaterialized, setModifier)
                // The replace group wraps the loop so that the five per-star remembered slots keep
                // their positions relative to the surrounding slots.
                wt.startReplaceGroup(-185547302)
                var star = 0
                while (star < 5) {
                    val starModifier = SizeModifiers.size(BaseModifier.instance, 45.0f)
                    // A cached click handler is reused unless the scope or star index changes, or
                    // unless the caller reports onRate ((dirty and 0xe) == 4) or onSelect ((dirty
                    // and 0x70) == 32) as changed.
                    val invalid = wt.changedInstance(scope) or wt.changedInt(star) or
                            ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32)
                    val cached = wt.rememberedValue()
                    val onClick: Any?
                    if (!invalid && cached !== empty) {
                        onClick = cached
                    } else {
                        // Each handler captures its own star index together with the shared
                        // selection and step states, so one click can update the selection and
                        // move the dialog forward.
                        onClick = StarClickHandler(scope, selected, star, onRate, step, onSelect)
                        wt.updateRememberedValue(onClick)
                    }
                    ButtonComposables.iconButton(
                        onClick as Function0<*>, starModifier, false, null, null,
                        ComposableLambdas.rememberLambda(-1544927133, StarIconLambda(selected, star, 2), wt), wt,
                        1572864, 60
                    )
                    star++
                }
                GroupEnds.endGroups(wt, false, true, true)
            } else {
                wt.skipToGroupEnd()
            }
            val restartScope = wt.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = RatingLambdas(onRate, onSelect, step, changed)
            }
        }

        // Draws a pill-shaped label 24 tall with corner radius 12. Because 12 is half the height,
        // both ends are fully rounded. Background and text colors come from the theme palette and
        // differ by selection.
        @JvmStatic
        fun tagChip(changed: Int, composer: Composer, modifier: Modifier, text: String, selected: Boolean) {
            val size = ButtonSize.NORMAL
            val wt = composer as RuntimeComposer
            wt.startRestartGroup(-510863776)
            // The text's change bits are computed only when the caller left bits 1–2 of changed at
            // zero; 0x30 is then forced into the modifier's slot.
            var dirty = (if ((changed and 6) == 0) (if (wt.changedValue(text)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (wt.changedBoolean(selected)) 256 else 128)
            }
            val dirty2 =
                (if ((changed and 0xc00) == 0) dirty or (if (wt.changedValue(size)) 2048 else 1024) else dirty) or 0x6000
            val usedModifier: Modifier
            // 9362 is 0x2492, so the body is skipped only when every tracked group reports
            // unchanged and the composer is also skipping.
            if ((dirty2 and 0x2493) == 9362 && wt.isSkipping()) {
                wt.skipToGroupEnd()
                usedModifier = modifier
            } else {
                val base = BaseModifier.instance
                val tagged = ButtonComposables.tagged(base, "Tag.button")
                SharedAccessors.dimens(wt)
                val sized = SizeModifiers.height(tagged, 24.0f)
                SharedAccessors.dimens(wt)
                val clipped = ClipModifiers.clip(sized, Corners.rounded(12.0f))
                val colorsKey: CompositionKey
                val background: Long
                if (selected) {
                    wt.startReplaceGroup(1705421938)
                    wt.startReplaceGroup(-532446358)
                    wt.startReplaceGroup(758987601)
                    wt.startReplaceGroup(688974506)
                    // colorsKey is assigned in both branches and is used again below for the text
                    // color lookup, so both reads go through the same composition local.
                    colorsKey = ThemeLocals.colors
                    val palette = wt.consume(colorsKey) as AppColors
                    wt.end(false)
                    background = palette.accent.base
                } else {
                    wt.startReplaceGroup(1705422938)
                    wt.startReplaceGroup(-1641540858)
                    wt.startReplaceGroup(-759679075)
                    wt.startReplaceGroup(688974506)
                    colorsKey = ThemeLocals.colors
                    val palette = wt.consume(colorsKey) as AppColors
                    wt.end(false)
                    background = palette.surface.muted
                }
                GroupEnds.endGroups(wt, false, false, false)
                val withBackground = BackgroundModifiers.background(clipped, background, SharedValues.rectangleShape)
                wt.startReplaceGroup(-517733482)
                val normalSize = ButtonSize.NORMAL
                wt.end(false)
                wt.startReplaceGroup(1705427007)
                wt.end(false)
                val combined = withBackground.then(base)
                SharedAccessors.dimens(wt)
                val padded = PaddingModifiers.paddingSymmetricDefaults(combined, 12.0f, 0.0f, 2)
                val boxPolicy = BoxLayouts.policy(Alignments.center, false)
                val keyHash = CompositeKind.currentKeyHash(wt)
                val locals = wt.currentLocals()
                val materialized = ModifierMaterializer.materialize(wt, padded)
                val factory = NodeSetters.nodeFactory
                wt.startReusableNode()
                if (wt.inserting) {
                    wt.createNode(factory)
                } else {
                    wt.useNode()
                }
                NodeUpdates.set(wt, boxPolicy, NodeSetters.setPolicy)
                NodeUpdates.set(wt, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written only when the node is new or the remembered hash
                // differs, avoiding a redundant update on every recomposition.
                if (wt.inserting || wt.rememberedValue() != keyHash) {
                    KeyHashUpdates.update(keyHash, wt, keyHash, setKeyHash)
                }
                NodeUpdates.set(wt, materialized, NodeSetters.setModifier)
                val textModifier = ButtonComposables.tagged(base, "Tag.text")
                val labelStyle = SharedAccessors.typography(wt).caption
                val textColor: Long
                if (selected) {
                    wt.startReplaceGroup(2075108423)
                    wt.startReplaceGroup(1700694261)
                    wt.startReplaceGroup(525585561)
                    wt.startReplaceGroup(688974506)
                    val palette = wt.consume(colorsKey) as AppColors
                    wt.end(false)
                    textColor = palette.content.onAccent
                } else {
                    wt.startReplaceGroup(2075176127)
                    wt.startReplaceGroup(-67010855)
                    wt.startReplaceGroup(-1046484715)
                    wt.startReplaceGroup(688974506)
                    val palette = wt.consume(colorsKey) as AppColors
                    wt.end(false)
                    textColor = palette.content.regular
                }
                GroupEnds.endGroups(wt, false, false, false)
                // The caption style is copied with the chosen text color, so the label matches the
                // background picked above.
                StyledTexts.text(
                    text, textModifier, 0L, 0L, 0L, null, 0L, 2, false, 1, 0, null,
                    TextStyleSpec.copyWith(labelStyle, textColor, 0L, null, null, 0L, 0L, null, null, 16777214),
                    wt, (dirty2 and 0xe) or 0x30, 3120, 55292
                )
                wt.end(true)
                usedModifier = base
            }
            val restartScope = wt.endRestartGroup()
            if (restartScope != null) {
                // The restart block receives usedModifier, which is the passed modifier when the
                // body was skipped and the base modifier otherwise.
                restartScope.updateBlock = TagChipRestart(text, usedModifier, selected, changed, 1)
            }
        }

        // Shows the thank-you title as body-styled black text at 0.6 alpha inside a white box that
        // wraps its width, with horizontal padding 14 and vertical padding 16.
        @JvmStatic
        fun thankYouMessage(composer: Composer, changed: Int) {
            val wt = composer as RuntimeComposer
            wt.startRestartGroup(-254007028)
            // changed != 0 is passed as the execute hint, and bit 0 of changed goes with it.
            if (wt.shouldExecute(changed and 1, changed != 0)) {
                val modifier = PaddingModifiers.paddingSymmetric(
                    BackgroundModifiers.background(
                        SizeModifiers.wrapWidth(BaseModifier.instance, 3),
                        Colors.white,
                        SharedValues.rectangleShape
                    ),
                    14.0f,
                    16.0f
                )
                val boxPolicy = BoxLayouts.policy(Alignments.topCenter, false)
                val keyHash = wt.compoundKeyHash
                val locals = wt.currentLocals()
                val materialized = ModifierMaterializer.materialize(wt, modifier)
                val factory = NodeSetters.nodeFactory
                wt.startReusableNode()
                if (wt.inserting) {
                    wt.createNode(factory)
                } else {
                    wt.useNode()
                }
                NodeUpdates.set(wt, boxPolicy, NodeSetters.setPolicy)
                NodeUpdates.set(wt, locals, NodeSetters.setLocals)
                NodeUpdates.set(wt, keyHash, NodeSetters.setKeyHash)
                NodeUpdates.runAction(wt, NodeSetters.applyPending)
                NodeUpdates.set(wt, materialized, NodeSetters.setModifier)
                val fillWidth = SizeModifiers.fillWidth
                val title = StringResources.get(wt, R.string.rating_dialog_thank_you_title)
                val color = Colors.copyAlpha(0.6f, Colors.black)
                TextComposables.text(
                    title, fillWidth, color, 0L, null, null, null, 0L, TextAlignValue(5), 0L, 0, false, 0, 0,
                    TextStyles.body, wt, 432, 12582912, 130040
                )
                wt.end(true)
            } else {
                wt.skipToGroupEnd()
            }
            val restartScope = wt.endRestartGroup()
            if (restartScope != null) {
                // The restart block keeps the original changed value so that a re-run sees the
                // same flags.
                restartScope.updateBlock = IndexedRestart(changed, 22)
            }
        }
    }
}
