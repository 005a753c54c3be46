/*
 * Bundles many unrelated deferred operations into one Function0, so a single class can stand in
 * for many small closures. The integer kind picks a branch in invoke, and first and second are the
 * values that branch captured. Each branch casts them to the types it expects. Nothing runs at
 * construction; all work happens on each invoke call. A kind paired with the wrong argument types
 * fails with ClassCastException at the first cast. Some branches build and return an object, such
 * as a loader, a descriptor, a regex match or a packed offset. The others perform a side effect
 * and return Unit, and every kind above 28 falls to the last branch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.support.v4.media.session.PlaybackStateCompat
import android.view.textclassifier.TextClassification
import androidx.work.impl.WorkDatabase
import com.parse.ParseException
import com.vk.id.internal.auth.AuthActivity
import com.vk.id.internal.auth.`AuthActivity$handleStartAuth$1`
import com.vk.id.storage.InternalVKIDEncryptedSharedPreferencesStorage
import kotlinx.serialization.descriptors.SerialDescriptor
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.router.AuthRoute
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A deferred action; [kind] selects what is done with [first] and [second].
 */
class ActionTask(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {
    /**
     * Always builds kind 21 from the holder and launcher; registry is not stored.
     */
    constructor(registry: LaunchRegistry, holder: ResultHolder, launcher: Launcher) : this(21, holder, launcher)

    /**
     * Always builds kind 3 from the stack and entry; flag is not stored.
     */
    constructor(stack: EntryStack, entry: StackEntry, flag: Boolean) : this(3, stack, entry)

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val c: EntrySource = this.first as EntrySource
                val b: EntryOptions = this.second as EntryOptions
                // Returns a new loader that pairs the source and options with the shared
                // EntryDefaults instance; nothing is loaded here.
                return EntryLoader(c, EntryDefaults.instance, b)
            }
            1 -> {
                val c: PlayerScreenModel = this.first as PlayerScreenModel
                val b: EventChannel = this.second as EventChannel
                val state = c.playerState
                val compat = (state.getValue() as PlayerState).controller.playbackState() as PlaybackStateCompat?
                var isError = true
                // The event counts as an error only when a playback state exists, its state is 7
                // and its error code is exactly 1231492. Any other combination, including a null
                // state, gives false.
                if (compat == null || compat.state != 7 || compat.errorCode != 1231492) {
                    isError = false
                }
                // The current item's id is looked up only for an error, so a non-error event
                // always carries a null id.
                var itemId: String? = null
                if (isError) {
                    val item = PlayerStates.currentItem(state.getValue() as PlayerState)
                    if (item != null) {
                        itemId = item.id
                    }
                }
                b.emit(PlaybackErrorEvent(isError, itemId))
                return Unit
            }
            2 -> {
                val c: SheetModel = this.first as SheetModel
                val b: LaunchScope = this.second as LaunchScope
                // The suspend block is launched only when valueCheck accepts PartiallyExpanded.
                // Either way the branch returns true.
                if (c.state.valueCheck.invoke(SheetDetent.PartiallyExpanded) as Boolean) {
                    Coroutines.launch(b, null, null, SheetSuspendBlock(c, null, 7), 3)
                }
                return true
            }
            3 -> {
                val c: EntryStack = this.first as EntryStack
                val b: StackEntry = this.second as StackEntry

                // Reading entries and writing back the trimmed list both happen under c.lock, so
                // other code holding the same lock never sees a half-done change.
                synchronized(c.lock) {
                    val entries = c.entries
                    val value = entries.getValue() as Iterable<*>
                    val list = ArrayList<Any?>()
                    // keeps only the entries before the first one equal to b
                    for (entry in value) {
                        if (entry == b) {
                            break
                        }
                        list.add(entry)
                    }
                    // If b is not in the stack, the loop copies every entry and the stack is
                    // written back unchanged in content. If b is first, the stack becomes empty.
                    entries.update(null, list)
                }
                return Unit
            }
            4 -> {
                val c: MultiHolder = this.first as MultiHolder
                val b: CompletionAction = this.second as CompletionAction
                // b runs only if the counter reads exactly zero at this moment; otherwise this
                // call does nothing.
                if ((c.count as AtomicCounter).get() == 0) {
                    b.invoke()
                }

                return Unit
            }
            5 -> {
                val c: String = this.first as String
                val b: DescriptorOwner = this.second as DescriptorOwner
                return Descriptors.build(c, SerialKinds.defaultKind, emptyArray<SerialDescriptor>(), DescriptorElementsBuilder(b, 15))
            }
            6 -> {
                (this.first as Function1<ParseException, Any?>).invoke(this.second as ParseException)
                return Unit
            }
            7 -> {
                val c: ActivityLauncherCallback = this.first as ActivityLauncherCallback
                val b: Function0<*> = this.second as Function0<*>
                c.launch("image/*")
                b.invoke()
                return Unit
            }
            8 -> {
                (this.first as CallbackHolder).handler = this.second as Function2<Any?, Any?, Any?>
                return Unit
            }
            9 -> {
                val c: MutableValueState = this.first as MutableValueState
                val b: ValueState = this.second as ValueState
                val key: String = (c.getValue() as SelectedItem).reference.key()
                // The item is opened with the selected item's key and payload and with b's current
                // value converted to an Int.
                ItemActions.open(key, (c.getValue() as SelectedItem).payload, (b.getValue() as Number).toInt(), null, null, null, 56)
                return Unit
            }
            10 -> {
                val c: MutableEventList = this.first as MutableEventList
                val b: ElementSink = this.second as ElementSink
                val elements = c.elements
                val metadata = c.metadata
                // The last metadata word is excluded from the walk. With 3 words, lastIndex is 1,
                // so words 0 and 1 are read. With a single word, lastIndex is -1 and nothing is
                // walked.
                val lastIndex = metadata.size - 2
                // walks the occupied slots, one metadata byte per slot
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var word = metadata[index]
                        // Each group of 8 bytes is scanned only if some byte has its high bit
                        // clear or its low bit set. A group where every byte has the high bit set
                        // and the low bit clear holds nothing to collect and is skipped.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 for every word before lastIndex and 7 for the word at
                            // lastIndex. For index 0 and lastIndex 2, index-lastIndex is -2, its
                            // inverse is 1 and ushr 31 gives 0, so count is 8. At index 2 the
                            // inverse of 0 is -1 and ushr 31 gives 1, so count is 7.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (slot in 0 until count) {
                                // A byte below 128 marks its slot as holding an element. The
                                // element's position is the word index times 8 plus the slot.
                                if ((word and 0xffL) < 128L) {
                                    val element = elements[(index shl 3) + slot]
                                    (b as ElementCollector).add(element)
                                }
                                word = word shr 8
                            }
                            // A count below 8 only happens on the last word, so the walk stops
                            // there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }

                return Unit
            }
            11 -> {
                // Returns the first match of the regex in the string, or null when there is none.
                return (this.first as Regex).find(this.second as String)
            }
            12 -> {
                val c: String = this.first as String
                val b: FieldSerializer = this.second as FieldSerializer
                // Builds a descriptor under the given name with no type parameters, its elements
                // filled by a builder over the serializer.
                return Descriptors.build(c, FieldKinds.defaultKind, emptyArray<SerialDescriptor>(), FieldDescriptorBuilder(b, 0))
            }
            13 -> {
                return ComponentBinding(this.first as ComponentSource, this.second as ComponentConfig)
            }
            14 -> {
                val c: FragmentStateHolder = this.first as FragmentStateHolder
                val b: Function0<*> = this.second as Function0<*>
                // The sheet is dismissed before b runs.
                c.dismiss()
                b.invoke()
                return Unit
            }
            15 -> {
                val c: ConstraintListener = this.first as ConstraintListener
                val b: ConnectivityManager = this.second as ConnectivityManager

                // The shared listener set and callback state change under one lock, so a
                // concurrent registration cannot interleave with the unregister.
                synchronized(SharedNetworkCallback.lock) {
                    val requests = SharedNetworkCallback.requests
                    requests.remove(c)
                    if (requests.isEmpty()) {
                        WorkLogger.get().debug(NetworkConstraintLogging.TAG, "NetworkRequestConstraintController unregister shared callback")
                        // The shared callback is unregistered only once the set is empty.
                        // Resetting the cached network, the capabilities and the registered flag
                        // lets the next listener register from scratch.
                        b.unregisterNetworkCallback(SharedNetworkCallback.callback)
                        SharedNetworkCallback.lastNetwork = null
                        SharedNetworkCallback.lastCapabilities = null
                        SharedNetworkCallback.registered = false
                    }
                }
                return Unit
            }
            16 -> {
                // Runs the action against the given database and returns whatever it returns.
                return (this.first as DatabaseAction).invoke(this.second as WorkDatabase)
            }
            17 -> {
                // Starts the action attached to the text classification, using the given context.
                PlatformCompat.startClassificationAction(this.first as Context, this.second as TextClassification)
                return Unit
            }
            18 -> {
                val c: SelectionController = this.first as SelectionController
                // Only the upper 32 bits of this packed value are read, and they are used as a
                // width for the tolerance test.
                val size: Long = ((this.second as MutableValueState).getValue() as PackedSize).packed
                val position = c.dragPosition()
                // both coordinates NaN
                var packed = 9205357640488583168L
                if (position != null) {
                    val positionValue = position.packed
                    val text = c.currentText()
                    if (text != null && text.text.length != 0) {
                        val handle = (c.handleState as ObservableState).getValue() as SelectionHandle?
                        val branch: Int
                        if (handle == null) {
                            branch = -1
                        } else {
                            // The handle's ordinal is mapped to a branch number. Branches 1 and 2
                            // read the upper half of the selection range, branch 3 reads the lower
                            // half, and anything else fails.
                            branch = HandleSwitchMap.`$SwitchMap$unnamed$SelectionHandle`[handle.ordinal]
                        }
                        if (branch != -1) {
                            val rangeEnd: Long
                            if (branch != 1 && branch != 2) {
                                if (branch != 3) {
                                    Failures.unexpectedBranch()
                                    return null
                                }
                                rangeEnd = c.selectionRange().range and 0xffffffffL
                            } else {
                                rangeEnd = c.selectionRange().range shr 32
                            }
                            val offset = rangeEnd.toInt()
                            val holder = c.layoutHolder
                            if (holder != null) {
                                val layout = holder.layoutResult()
                                if (layout != null) {
                                    val holder2 = c.layoutHolder
                                    if (holder2 != null) {
                                        val source = holder2.source.value as StyledText?
                                        if (source != null) {
                                            // The range offset is mapped into transformed text and
                                            // clamped to [0, length], so an offset past the end
                                            // lands on the last position.
                                            val transformed = Clamping.clampInt(c.offsetMapping.originalToTransformed(offset), 0, source.text.length)
                                            val x = Float.fromBits((layout.translate(positionValue) shr 32).toInt())
                                            val info = layout.layoutInfo
                                            val metrics = info.lineMetrics
                                            val line = metrics.lineForOffset(transformed)
                                            val left = info.lineLeft(line)
                                            val right = info.lineRight(line)
                                            // The drag x is held inside the line's horizontal
                                            // bounds. min and max are used because left may exceed
                                            // right.
                                            val clampedX = Clamping.clampFloat(x, min(left, right), max(left, right))
                                            if (PackedSize.areEqual(size, 0L)
                                                || !(abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                                                val top = metrics.lineTop(line)
                                                // y is the vertical middle of the line, so the
                                                // returned offset sits at the clamped x, halfway
                                                // between the line's top and bottom.
                                                val y = (metrics.lineBottom(line) - top) / 2.0f + top
                                                // x goes in the upper 32 bits and y in the lower 32
                                                // bits, as raw float bits.
                                                packed = (clampedX.toRawBits().toLong() shl 32) or
                                                    (y.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return PackedOffset(packed)
            }
            19 -> {
                // The coroutine starts undispatched, so the invoker begins running in the caller's
                // thread before its first suspension.
                Coroutines.launch(this.first as LaunchScope, null, kotlinx.coroutines.CoroutineStart.UNDISPATCHED, SuspendInvoker(this.second as Function1<Any?, Any?>, null, 4), 1)
                return Unit
            }
            20 -> {
                val c: ActionHolder? = this.first as ActionHolder?
                val b: Function1<String, Any?> = this.second as Function1<String, Any?>
                val action = c?.onAction
                // b is called with an empty string whenever c is null or has no onAction set.
                if (action != null) {
                    action.invoke()
                } else {
                    b.invoke("")
                }
                return Unit
            }
            21 -> {
                val c: ResultHolder = this.first as ResultHolder
                val b: Launcher = this.second as Launcher
                val result = c.result as LaunchResult?
                if (result is PendingLaunch) {
                    val listener = result.listener
                    if (listener != null) {
                        listener.onResult(result)
                    } else {
                        try {
                            // Only an IllegalArgumentException from launch is swallowed; any other
                            // exception propagates.
                            b.launch(result.input)
                        } catch (e: IllegalArgumentException) {
                            // a launch that is rejected is ignored
                        }
                    }
                } else if (result is FinishedLaunch) {
                    val listener = result.listener
                    if (listener != null) {
                        listener.onResult(result)
                    }
                }
                return Unit
            }
            22 -> {
                val c: PaymentViewModel = this.first as PaymentViewModel
                val b: Function0<*> = this.second as Function0<*>
                // The pending action is cleared before b runs.
                c.pendingAction.update(null)
                b.invoke()
                return Unit
            }
            23 -> {
                // Kinds 23 to 25 only forward both values to a library method and return its
                // result.
                return AuthActivity.e(this.first as AuthActivity, this.second as Intent)
            }
            24 -> {
                return `AuthActivity$handleStartAuth$1`.e(this.first as AuthActivity, this.second as AuthStartRequest)
            }
            25 -> {
                return InternalVKIDEncryptedSharedPreferencesStorage.a(this.first as InternalVKIDEncryptedSharedPreferencesStorage, this.second as Context)
            }
            26 -> {
                val c: CountryCodeViewModel = this.first as CountryCodeViewModel
                // Only the route's process id is passed to the screen factory.
                val processId: String = (this.second as AuthRoute.AcceptTerms).processId
                val screen = ru.evtatia.sdk.auth.acceptTerms.a(processId)
                c.router.navigate(screen)
                return Unit
            }
            27 -> {
                val c: CountryCodeViewModel = this.first as CountryCodeViewModel
                val b: AuthRoute.EmailEnter = this.second as AuthRoute.EmailEnter
                val processType: ProcessType = b.processType
                val processId: String = b.processId
                val expireAt: WrappedOffsetDateTime? = b.expireAt
                var time: OffsetDateTime? = null
                // A missing expiry is passed on as a null time rather than failing.
                if (expireAt != null) {
                    time = expireAt.value
                }

                val screen = ru.evtatia.sdk.auth.email.enter.b(processType, processId, time)
                c.router.navigate(screen)
                return Unit
            }
            28 -> {
                val c: CountryCodeViewModel = this.first as CountryCodeViewModel
                val b: AuthRoute.AuthFinishingSuccess = this.second as AuthRoute.AuthFinishingSuccess
                val processType: ProcessType = b.processType
                val accessToken: String = b.accessToken
                val bindSocialAccountResult: BindSocialAccountResult = b.bindSocialAccountResult
                // The route's process type, access token and bind result are passed to the screen
                // factory unchanged.
                val screen = ru.evtatia.sdk.auth.finishing.success.c(processType, accessToken, bindSocialAccountResult)
                c.router.navigate(screen)
                return Unit
            }
            else -> {
                val c: CountryCodeViewModel = this.first as CountryCodeViewModel
                // Every kind from 29 up lands here, so any such kind needs an AuthLoading route as
                // second.
                val forcedRegistration: Boolean = (this.second as AuthRoute.AuthLoading).isForcedRegistration
                val screen = ru.evtatia.sdk.auth.loading.p(forcedRegistration)
                c.router.navigate(screen)
                return Unit
            }
        }
    }
}
