/*
 * Maps an integer case to one small body, each casting the shared target to the type that case
 * expects and returning that case's result. Side-effect cases return Unit, and cases that report a
 * failure through Failures.instance return null. The bodies read or change global holders such as
 * RemoteConfig, ServiceCompanion and ConfigAccess, or state reached through the target. A case
 * paired with a target of another type fails at its cast, and any id outside 0 to 28 runs the
 * progress-fraction body.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.R

import java.io.File
import java.util.UUID

import kotlin.collections.firstOrNull
import kotlin.jvm.functions.Function0

import kotlinx.serialization.descriptors.SerialDescriptor

import fenbenor.me.R.string
import fenbenor.me.presentation.fragments.PlayerFragment
import unnamed.ServiceCompanion
import unnamed.LambdaDispatcherFaces.EventSource
import unnamed.LambdaDispatcherFaces.LoadEvent
import unnamed.LambdaDispatcherFaces.PagingState
import unnamed.LambdaDispatcherScopedTask as ScopedTask

/**
 * Runs one of several small bodies on [target], selected by [caseId].
 */
class LambdaDispatcher(
    val target: Any,
    val caseId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (caseId) {
            // A missing handle always yields UNAVAILABLE; with a handle, API 31 and above resolve
            // through PlatformSupport, while older devices get LEGACY.
            0 -> {
                val check = target as SupportCheck
                if (check.handle != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PlatformSupport.resolve(check.source) else SupportStatus.LEGACY
                } else {
                    SupportStatus.UNAVAILABLE
                }
            }
            1 -> {
                val fragment = target as GridFragment
                fragment.controller?.release()
                kotlin.Unit
            }
            2 -> {
                val holder = target as LatchHolder
                // Blocks the calling thread until the latch opens, so this case must not run where
                // blocking is unsafe.
                holder.latch.await()
                kotlin.Unit
            }
            3 -> {
                val pollController = target as FirstPollController
                val fm = pollController.activity.getSupportFragmentManager()
                val b = pollController.state
                // The pending request is read from the request flow's underlying value, and can be
                // null when nothing is queued.
                val conn = (b.requestFlow as ReadonlyFlow).source.getValue() as PollRequest?
                if (conn != null && !conn.isHandled()) {
                    val w = ServiceCompanion.currentUser()
                    if (w == null) return kotlin.Unit
                }
                // A poll is pending only when the shown request carries the same poll, is still
                // unhandled, and the provider's user id matches the poll's user id; any mismatch
                // makes it false.
                val pollPending = if (conn != null) {
                    val a = conn.poll
                    val progress = (b.shownRequest as MutableValue).getValue() as PollRequest?
                    progress != null &&
                            progress.poll == a &&
                            !progress.isHandled() &&
                            (b.userIdProvider as ValueProvider).invoke() == a.userId
                } else {
                    false
                }

                val fragments = fm.getFragments()
                val existingFrags = mutableListOf<FirstPollFragment>()
                for (f in fragments) {
                    if (f is FirstPollFragment) {
                        existingFrags.add(f)
                    }
                }

                var activeFrag: FirstPollFragment? = null
                // Only the first existing dialog that shows the pending poll and is not already
                // being removed is kept.
                if (pollPending) {
                    for (f in existingFrags) {
                        if (f.poll() == conn?.poll && !f.isRemoving) {
                            activeFrag = f
                            break
                        }
                    }
                }

                // Every other poll dialog is dismissed, and the pass stops after committing a
                // transaction whose commit callback is CommitDispatcher case 0, so a new dialog is
                // never shown in the same pass as a removal.
                val toRemove = existingFrags.filter { it !== activeFrag }
                if (toRemove.isNotEmpty()) {
                    toRemove.filter { !it.isRemoving }.forEach { it.dismiss() }
                    val trans = fm.beginTransaction()
                    trans.runOnCommit(CommitDispatcher(pollController, 0))
                    trans.commit()
                    return kotlin.Unit
                }
                // Nothing new is shown when no poll is pending, a matching dialog already exists,
                // or the controller already records a shown poll.
                if (!pollPending || activeFrag != null || pollController.shownPoll != null) {
                    return kotlin.Unit
                }

                val a2 = conn?.poll
                if (a2 == null) {
                    Failures.instance.requireFailed("Required value was null.")
                    return null
                }

                // shownPoll is set before the transaction so a later pass stops at the check
                // above; if building or showing throws, it is cleared and the exception is
                // rethrown.
                pollController.shownPoll = a2
                try {
                    val trans = fm.beginTransaction()
                    trans.runOnCommit(CommitDispatcher(pollController, 1))
                    val frag = FirstPollFragment()
                    // The dialog receives the poll's user id and request id as arguments under
                    // these keys.
                    frag.setArguments(Bundle().apply {
                        putString("first_poll_user_id", a2.userId)
                        putString("first_poll_request_id", a2.requestId)
                    })
                    frag.show(trans, "FirstPollFragment")
                    kotlin.Unit
                } catch (t: Exception) {
                    pollController.shownPoll = null
                    throw t
                }
            }
            4 -> {
                val pd = target as HelperConfig
                val context = pd.context
                val file = pd.name
                // With a name and the no-backup flag, the database is placed by absolute path
                // under the no-backup files directory; otherwise the name, possibly null, is
                // passed through unchanged.
                val helper = if (file != null && pd.useNoBackupDirectory) {
                    val db = File(context.getNoBackupFilesDir(), file)
                    DatabaseOpenHelper(context, db.absolutePath, CallbackDispatcher(17), pd.callback, pd.allowDataLossOnRecovery)
                } else {
                    DatabaseOpenHelper(context, pd.name, CallbackDispatcher(17), pd.callback, pd.allowDataLossOnRecovery)
                }
                helper.setWriteAheadLoggingEnabled(pd.writeAheadLoggingEnabled)
                helper
            }
            5 -> {
                val scopeHost = target as ScopeHost
                ContextUtils.fromContext(scopeHost.getCoroutineContext())
            }
            6 -> {
                val sb = (target as ViewRef).host
                val context = (sb as View).getContext()
                // Looks up the input method service through the host view's context.
                context.getSystemService("input_method") as InputMethodManager
            }
            7 -> {
                val gate = (target as StateGate)
                // True when the state is no longer active or has already settled.
                !gate.state.isActive() || gate.state.isSettled()
            }
            8 -> {
                val task = target as ScopedTask
                Launcher.launch(
                    task,
                    null,
                    null,
                    SuspendDispatcher(task, null, 23),
                    3
                )
                kotlin.Unit
            }
            9 -> {
                val input = target as InputTarget
                // The false flag builds the connection without full-editor behaviour.
                BaseInputConnection(input.view, false)
            }
            10 -> {
                val owner = target as ResourceOwner
                Cleanup.close(owner.resource)
                kotlin.Unit
            }
            11 -> {
                val holder = target as CallbackHolder
                holder.onAction.invoke()
                kotlin.Unit
            }
            12 -> {
                val host = target as PagingHost
                val pagingState = host.pager.state as PagingState
                val events = (pagingState.events as EventList).items()
                // Yields the first event only when it is a REFRESH load event; an empty list or
                // any other event gives null.
                events.firstOrNull()?.let {
                    val event = it as? LoadEvent
                    if (event?.kind == LoadKind.REFRESH) event else null
                }
            }
            13 -> {
                // The entry's SavedStateHandle through navigation's public getter, which makes the same
                // attached and not-destroyed checks (and throws) before it creates the handle's model.
                (target as BackStackEntry).savedStateHandle
            }
            14 -> {
                val navHost = target as NavHostFragment
                val context = navHost.getContext()
                // A detached fragment has no context, so the failure is reported and null returned
                // instead of a controller.
                if (context == null) {
                    Failures.instance.checkFailed("NavController cannot be created before the fragment is attached")
                    return null
                }
                val navController = HostNavController(context)
                navController.setLifecycleOwner(navHost)
                navController.setModelStore(navHost.getViewModelStore())

                val navigatorProvider = navController.controller
                val fm = navHost.getChildFragmentManager()
                val context1 = navHost.requireContext()
                // Both navigators work on the host's child fragment manager, so destinations live
                // inside this fragment.
                navigatorProvider.navigators.register(DialogScreenNavigator(context1, fm))

                val id = navHost.getId()
                // An id of 0 or -1 means the host has no usable view id, so the navigation
                // library's default container id is used.
                val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
                navigatorProvider.navigators.register(FragmentScreenNavigator(navHost.requireContext(), navHost.getChildFragmentManager(), containerId))

                // Saved controller state is restored before its provider is registered and before
                // any graph is set, so the graph is applied on top of the restored back stack.
                val navState = navHost.getSavedStateRegistry().consumeRestoredState("android-support-nav:fragment:navControllerState")
                if (navState != null) {
                    navController.restoreState(navState)
                }
                navHost.getSavedStateRegistry().registerStateProvider("android-support-nav:fragment:navControllerState", StateProviderDispatcher(navController, 4))

                // A graph id restored from saved state overrides the field's current value and
                // takes precedence over the arguments below.
                val navGraphState = navHost.getSavedStateRegistry().consumeRestoredState("android-support-nav:fragment:graphId")
                if (navGraphState != null) {
                    navHost.graphId = navGraphState.getInt("android-support-nav:fragment:graphId")
                }
                navHost.getSavedStateRegistry().registerStateProvider("android-support-nav:fragment:graphId", StateProviderDispatcher(navHost, 5))

                val graphId = navHost.graphId
                // A nonzero graph id is inflated without start arguments; otherwise the arguments
                // supply both graph id and start-destination arguments, and if both sources give 0
                // no graph is set.
                if (graphId != 0) {
                    val navGraph = (navController.inflater.getValue() as GraphInflater).inflate(graphId)
                    navigatorProvider.setGraph(navGraph, null)
                } else {
                    val args = navHost.getArguments()
                    val navGraphId = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (args != null && navGraphId != 0) {
                        val navGraph = (navController.inflater.getValue() as GraphInflater).inflate(navGraphId)
                        navigatorProvider.setGraph(navGraph, startDestinationArgs)
                    }
                }
                navController
            }
            15 -> {
                val source = target as ModelSource
                ModelWrapper(source)
            }
            16 -> {
                val provider = target as FloatProvider
                val fraction = provider.invoke()
                // Interpolates the size from 24 down to 16 by the fraction, so 0 gives 24, 0.5
                // gives 20 and 1 gives 16.
                val size = MathUtils.lerp(24.0f, 16.0f, fraction)
                DpValue(size)
            }
            17 -> {
                val callback = target as ConfigListener
                // Falls back to the default product ids when no config is loaded or the config
                // holds no such object.
                val source = RemoteConfig.config?.getJSONObject("googleProductIDs", null) ?: RemoteConfig.defaultProductIds
                callback.invoke(source)
                kotlin.Unit
            }
            18 -> {
                val callback = target as ConfigListener
                RemoteConfig.listeners.remove(callback)
                kotlin.Unit
            }
            19 -> {
                val callback = target as ArgumentDispatcher
                // Without a loaded config the listener is told 10 bonuses.
                val inviteBonuses = RemoteConfig.config?.getInt("inviteBonuses") ?: 10
                callback.invoke(inviteBonuses)
                kotlin.Unit
            }
            20 -> {
                val callbacks = target as ConfigConsumer
                val config = ConfigAccess.snapshot()
                callbacks.invoke(config)
                kotlin.Unit
            }
            21 -> {
                val safe = target as ConfigValueHolder
                // The active value is used only after the config has loaded, else null, and the
                // holder is updated only when that value differs from its current one.
                val void = if (RemoteConfig.loaded) ConfigAccess.activeValue() else null
                if (safe.currentValue() != void) {
                    safe.updateValue(void)
                }
                kotlin.Unit
            }
            22 -> {
                val callback = target as SessionCallback
                ServiceCompanion.addSessionCallback(callback)
                kotlin.Unit
            }
            23 -> {
                val l = (target as EventSource).events
                val unit = kotlin.Unit
                // The offer's result is ignored, so a full or closed channel silently drops the
                // event.
                l.offer(unit)
                unit
            }
            24 -> {
                val fragment = target as SearchSupportFragment
                // Shows a long toast that search support is unavailable, using the fragment's
                // context, which must be attached.
                Toast.makeText(fragment.requireContext(), string.search_support_unavailable, Toast.LENGTH_LONG).show()
                kotlin.Unit
            }
            25 -> { ItemFactory.create(target as ItemSource) }
            26 -> { PlayerFragment.initLazyValue(target as PlayerFragment) }
            27 -> {
                val serializer = target as PolymorphicSerializerImpl
                // The open polymorphic descriptor (a type and a value element) bound to the base class:
                // the serializer's public descriptor is built the same way.
                serializer.descriptor
            }
            28 -> {
                // Returns a fresh random UUID string on every call.
                UUID.randomUUID().toString()
            }
            else -> {
                val progress = target as ProgressSource
                val j = progress.position
                // A negative position counts as 0, and the ratio to duration is clamped into 0 to
                // 1: position 30 of 60 gives 0.5, position 90 of 60 gives 1.0, and -5 gives 0.
                val jCheck = if (j < 0) 0L else j
                val fValue = jCheck.toFloat() / progress.duration
                RangeUtil.clamp(fValue, 0.0f, 1.0f)
            }
        }
    }
}
