package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.withFrameNanos
import com.parse.ParseUser
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffTimer
import fenbenor.me.services.AccountSession
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.json.JSONObject

/*
 * What IndexedCoroutineBlock's variants call, under the names they give it.
 */

/** Variant 0 (several flows combined): where each collected value goes, with the position of its flow. */
typealias UpdateChannel = SendChannel<Any?>

/** Sends each value of the flow at [index] to [channel] as IndexedValue(index, value), then lets the others run. */
class IndexedValueCollector(
    private val channel: UpdateChannel,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
        yield()
    }
}

/** Variant 1: the cover screen plays the episode at an index (CoverViewModel.onEpisodeClick). */
typealias EpisodeTaskRunner = CoverViewModel

fun CoverViewModel.playEpisodeTask(index: Int, from: String, mode: PlaybackMode, continuation: kotlin.coroutines.Continuation<*>): Any? =
    suspendStep(continuation) { onEpisodeClick(index, from, mode) }

/**
 * Variant 2: takes a story off the user's list by removing its progress from the user and saving
 * the user; a failed save puts the progress back and is rethrown.
 */
suspend fun AccountSession.removeStoryProgress(storyId: String) {
    val session = readySession() ?: return
    val user = session.user as ParseUser
    val progress = user.getJSONObject("progress") ?: JSONObject()
    val removed = progress.optJSONObject(storyId)
    progress.remove(storyId)
    user.put("progress", progress)
    try {
        launchSessionTask(session) { withContext(Dispatchers.IO) { user.save() } }.await()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (removed != null) {
            progress.put(storyId, removed)
            user.put("progress", progress)
        }
        throw e
    }
}

@JvmName("removeStoryProgressStep")
fun AccountSession.removeStoryProgress(storyId: String, continuation: kotlin.coroutines.Continuation<*>): Any? =
    suspendStep(continuation) { removeStoryProgress(storyId) }

/** A job's result, as a step of a state machine. */
fun Deferred<*>.await(continuation: kotlin.coroutines.Continuation<*>): Any? = suspendStep(continuation) { await() }

/** Variant 3's session job: the ready user fetched again from the server (kind 4; the only kind). */
class SessionTaskBlock(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (ReadySessionState) -> Unit {
    override suspend fun invoke(session: ReadySessionState) {
        withContext(Dispatchers.IO) { (session.user as ParseUser).fetch<ParseUser>() }
    }
}

/** kotlinx.coroutines' main dispatcher under its loader's name. */
object MainDispatcherLoader {
    val dispatcher: MainCoroutineDispatcher get() = Dispatchers.Main
}

/** What hears of a user loaded for an owner: the user and the index the load was started with. */
fun interface UserLoadCallback {
    fun onUserLoaded(user: ParseUser, index: Int)
}

/** Variant 3's main-thread step: the loaded user goes to [callback] while [owner] is still the current account. */
class UserLoadedBlock(
    private val owner: OnboardingOwner,
    private val session: ReadySessionState,
    private val callback: UserLoadCallback,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : ScopeJob() {
    override suspend fun invoke(scope: CoroutineScope) {
        if (AccountSession.currentOwner() == owner) {
            callback.onUserLoaded(session.user as ParseUser, index)
        }
    }
}

/** Variant 4 waits one frame; the frame's time is not used. */
class FrameAction(@Suppress("UNUSED_PARAMETER") kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}

/** The frame clock of a coroutine context (a composition's). */
object FrameClocks {
    fun frameClockOf(context: CoroutineContext): MonotonicFrameClock =
        checkNotNull(context[MonotonicFrameClock]) { "A MonotonicFrameClock is not available in this CoroutineContext." }
}

/** Waits for the next frame, as a step of a state machine. */
fun MonotonicFrameClock.withFrameNanos(onFrame: (Long) -> Any?, continuation: kotlin.coroutines.Continuation<*>): Any? =
    suspendStep(continuation) { withFrameNanos(onFrame) }

/* Variant 5: a window's result loaded again (the timer's names for what onTariffResult uses). */
typealias TariffSettings = RemoteConfigManager

/** The remote settings the window's result is loaded with. */
val UpgradeTariffTimer.settingsState: Lazy<RemoteConfigManager> get() = lazyOf(remoteConfig)

fun PaymentRepository2.fetchTariffStatus(trigger: Int, settings: RemoteConfigManager, continuation: kotlin.coroutines.Continuation<*>): Any? =
    suspendStep(continuation) { loadWindow(trigger, settings) }

/** The entry the timer waits to show, whose period is the trigger its result is loaded for. */
val UpgradeTariffTimer.timerState: SubscriptionTariff? get() = pendingPaywallEntry

val SubscriptionTariff.targetId: Int? get() = periodDays

fun WindowCompanion.details(): UpgradeWindowInfo = info()

val UpgradeWindowInfo.isEligible: Boolean get() = isActive
