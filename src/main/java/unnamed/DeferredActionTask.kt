/*
 * Holds one deferred action chosen by kind and run on invoke: target is cast to the type that kind
 * expects, and the result, often Unit, is returned. Actions include a reflection probe for window
 * extensions, saving state to a bundle, dispatching pending changes to observers under a lock,
 * resolving a component from a dependency container, building an HTTP client with 10-second
 * timeouts and decoding fragment arguments. A wrong target type throws ClassCastException, and any
 * kind outside 0 to 28 runs the final branch, which wraps the HostFragment's navigator.
 */
package unnamed

import android.app.RemoteAction
import androidx.media3.ui.PlayerView
import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit
import fenbenor.me.features.upgradeTariffTimer.UpgradeOwner
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimerScreen

/**
 * target is untyped and only checked at the cast inside the chosen branch, so kind and target must
 * be paired correctly when the task is created.
 */
class DeferredActionTask(@JvmField val target: Any?, @JvmField val kind: Int) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // getMainActivity must not return null here, or the !! throws NullPointerException.
            0 -> MainActivityHandle((target as RecommendFragment).getMainActivity()!!)
            1 -> {
                // Returns true only if getWindowExtensions is public and declared to return
                // exactly the WindowExtensions class from the same loader; a missing class or
                // method throws instead of returning false.
                val loader = (target as WindowExtensionsChecker).loader
                val providerClass = loader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
                val declaredMethod = providerClass.getDeclaredMethod("getWindowExtensions")
                val extensionsClass = loader.loadClass("androidx.window.extensions.WindowExtensions")
                declaredMethod.returnType == extensionsClass && Modifier.isPublic(declaredMethod.modifiers)
            }
            2 -> {
                val receiver = target as BoundValue
                val binder = receiver.binder
                val value = receiver.value
                // A set value goes to binder.bind with the receiver; an unset one is reported
                // through Errors.INSTANCE.illegalState, and if that returns, the branch yields
                // null.
                if (value != null) {
                    binder.bind(receiver, value)
                } else {
                    Errors.INSTANCE.illegalState("Value should be initialized")
                    null
                }
            }
            // Gives null both when no saveCallback is registered and when the callback writes
            // nothing into the fresh bundle, so an empty bundle is never returned.
            3 -> { val receiver = (target as SavedStateHolder).saveCallback; if (receiver != null) { val b = Bundles.create(); receiver.save(b); if (!b.isEmpty) b else null } else null }
            4 -> ViewModelOwnerHelper.create(target as ViewModelOwner)
            5 -> { val owner = target as LifecycleBoundComponent; owner.lifecycle.addObserver(LifecycleCallback(owner, 0)) }
            6 -> {
                val receiver = target as ConfigAwareNode
                // The LocalConfig read here and the Config built from its context, provider, value
                // and style are stored together, so both are null when nothing is provided.
                val local = LocalReader.read(receiver, LocalKeys.CONFIG) as LocalConfig?
                receiver.localConfig = local
                receiver.config = if (local != null) Config(local.context, local.provider, local.value, local.style) else null
                Unit
            }
            7 -> {
                val holder = target as ResourceHolder3
                // If start fails, release runs before the same error is rethrown, so release
                // always follows a failed start.
                try {
                    holder.start()
                } catch (e: Throwable) {
                    holder.release()
                    throw e
                }
                Unit
            }
            // lastPosition falls back to 0 when there is no state; the position value must be a
            // Number.
            8 -> { val c = target as PositionTracker; val state = c.state; c.lastPosition = if (state != null) (state.position.value as Number).toLong() else 0L; Unit }
            9 -> { val c = target as ScreenController; NavigationHelper.navigate(c, c.destination) }
            10 -> ((target as ArrayList<*>).get(0) as ClassifierHolder).getClassifier()
            11 -> (target as FinishableFragment).requireActivity().finish()
            12 -> (target as PlayerView).setEnabled(true)
            // A url gives a RemoteSource with name and url; without one, only a LocalSource by
            // name is built.
            13 -> { val e = target as SourceSpec; val url = e.url; val name = e.name; if (url != null) RemoteSource(name, url) else LocalSource(name) }
            14 -> { (target as PendingAction).invoke(); Unit }
            // Runs another DeferredActionTask inline and discards its result.
            15 -> { (target as DeferredActionTask).invoke(); Unit }
            // A packed value equal to the fixed constant, or one that ResultWrapper.isInvalid
            // rejects, gives null; only other values reach the converter.
            16 -> { val e = target as PositionResolver; val s = (e.position as MutableState2).value as ResultWrapper; if (s.packed == 9205357640488583168L || ResultWrapper.isInvalid(s.packed)) null else e.converter.convert(s.packed) }
            17 -> (target as ValueHolder).value
            18 -> {
                // Repeats until hasPendingChanges is false, so changes added during a dispatch are
                // handled in a later pass.
                val receiver = target as ChangeDispatcher
                do {
                    synchronized(receiver.lock) {
                        // The dispatching flag keeps a second call from walking the entries while
                        // a walk is underway; finally resets it even if a listener throws.
                        if (!receiver.dispatching) {
                            receiver.dispatching = true
                            try {
                                val entries = receiver.entries
                                val content = entries.content
                                val count = entries.size
                                var index = 0
                                while (index < count) {
                                    // Each entry's listener receives every element in its change
                                    // set, and the set is cleared afterwards so the same change is
                                    // not delivered twice.
                                    val entry = content[index] as ObserverEntry
                                    val changes = entry.changes
                                    val listener = entry.onChanged
                                    val elements = changes.elements
                                    val metadata = changes.metadata
                                    val lastGroup = metadata.size - 2
                                    // Visits every occupied slot of the packed hash set, eight slots per metadata word.
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                                // slots is 8 for each group before lastGroup and 7
                                                // for the last: with lastGroup 3 and group 3, 8 - 1
                                                // = 7; with group 2, (-1).inv() ushr 31 is 0, giving
                                                // 8.
                                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    // Only slots whose low byte is below 128 hold an
                                                    // element; the shift moves the next slot's byte
                                                    // down.
                                                    if ((word and 0xFFL) < 128L) {
                                                        listener.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    word = word shr 8
                                                }
                                                if (slots != 8) break
                                            }
                                            if (group == lastGroup) break
                                            group++
                                        }
                                    }
                                    changes.clear()
                                    index++
                                }
                            } finally {
                                receiver.dispatching = false
                            }
                        }
                    }
                } while (receiver.hasPendingChanges())
                Unit
            }
            19 -> {
                val receiver = target as AuthorScreen
                val authorString = receiver.authorString
                // The screen and its author string go into AuthorParams, which IndexedSupplier
                // hands to the factory; the AuthorComponent is read from the value it provides for
                // the first delegated property.
                val params = AuthorParams()
                params.screen = receiver
                params.author = authorString
                (KodeinAccessors.factory(
                    receiver,
                    TypeTokenDelegate(TypeTokens.of(AuthorScreen.ParamsTypeToken(0).type)!!, AuthorParams::class.java),
                    TypeTokenDelegate(TypeTokens.of(AuthorScreen.ResultTypeToken(0).type)!!, AuthorComponent::class.java),
                    null,
                    IndexedSupplier(params, 15)
                ).provide(null, AuthorScreen.properties[0]) as DelegateValue).value as AuthorComponent
            }
            // Builds a client from baseClient through newBuilder, setting 10-second call and read
            // timeouts.
            20 -> (target as HttpClientProvider).baseClient.value.newBuilder().callTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).build()
            // Clears the pending value, requests layout, draw and semantics updates in that order,
            // and reports true; kind 25 does the same for ViewState2.
            21 -> { val e = target as FragmentState; e.pendingValue = null; LayoutInvalidator.requestLayout(e); LayoutInvalidator.requestDraw(e); CloseableUtils.requestSemantics(e); true }
            22 -> RemoteActions.convert(target as RemoteAction)
            23 -> { val e = target as ScreenState; if (e.enabled) Logger3.describe(e) else Placeholders.EMPTY }
            24 -> ClockReading((target as ClockSource).read())
            25 -> { val e = target as ViewState2; e.pendingValue = null; LayoutInvalidator.requestLayout(e); LayoutInvalidator.requestDraw(e); CloseableUtils.requestSemantics(e); true }
            // Calls onToggle with the opposite of isOn; this branch does not change isOn itself.
            26 -> { val e = target as ToggleState; e.onToggle.invoke(!e.isOn); Unit }
            // Yields null when there are no arguments or no "upgradeOwner" string; otherwise that
            // JSON is decoded as an UpgradeOwner with JsonCodec.DEFAULT.
            27 -> { val e = target as UpgradeOfferFragment; val arguments = e.arguments; arguments?.getString("upgradeOwner")?.let { val b = JsonCodec.DEFAULT; b.decode(it, UpgradeOwner.serializer()) } }
            28 -> {
                val e = target as UpgradeTariffTimerScreen
                // The timer stops even without a binding; with one, the container is also hidden
                // with visibility 8, View.GONE.
                e.stopTimer()
                val binding = e.binding
                if (binding != null) {
                    binding.container.setVisibility(8)
                }
                Unit
            }
            else -> { val e = target as HostFragment; val navigator = e.navigator(); NavigationHandle(NavigatorAdapter(navigator)) }
        }
    }
}
