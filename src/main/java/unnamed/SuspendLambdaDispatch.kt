/*
 * Runs thirty different suspend bodies through one two-argument function class, with caseIndex
 * choosing the body and label choosing where inside it to resume. A caller invokes an instance
 * with a value and a completion. invoke asks create for a fresh copy bound to that completion,
 * which either carries the captured receiver and argument or takes receiver from the invoked
 * value, and then runs the copy's invokeSuspend with Unit. Before every call that may return
 * COROUTINE_SUSPENDED, each body stores label, and sometimes interim state in receiver, so the
 * next invokeSuspend with that call's result continues in the matching branch. The bodies cover
 * player screen events, offline episode work, purchases, preference storage, a cursor blink loop,
 * flow and lifecycle collection, and session listener setup.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.google.android.gms.common.internal.Preconditions
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject
import unnamed.LoaderHostActivity as MainActivity
import unnamed.CoverMenuActionHandler as CoverActionHandler
import unnamed.BlockAction as SuspendAction
import fenbenor.me.entities.Cover
import fenbenor.me.features.video.entities.VideoPlayer.StartParameters
import fenbenor.me.offline.OfflineManager
import fenbenor.me.services.UserSession

/**
 * Suspend blocks of several callers that share one class: [caseIndex] picks the block,
 * [receiver] and [argument] hold the values it captured and [label] is its resume point.
 */
class SuspendLambdaDispatch : tbd, (Any?, Any?) -> Any? {
    /**
     * Resume point inside the chosen body. It is 0 on first entry and is set to a body-specific
     * value just before each call that may suspend, so the next invokeSuspend enters the matching
     * branch. Every body throws IllegalStateException for a label it has no branch for.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction and copied unchanged by create. It selects the branch both in create
     * and in invokeSuspend. The typed first constructor always sets it to 9, and create's else
     * branch maps any index outside 0 to 28 to 29.
     */
    @JvmField
    val caseIndex: Int

    /**
     * The only mutable capture. For indices 1, 6, 8, 14, 18, 19 and 22, create fills it from
     * invoke's first argument. Some bodies also park state here across a suspension (the iterator
     * in 0, the guard or error in 19, the scope in 14), and 18 and 22 clear it before their call.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Captured value for the chosen body; it is set once by a constructor and copied as-is by
     * create.
     */
    @JvmField
    val argument: Any?

    constructor(target: vj3, value: u33, completion: pz2?) : super(2, completion) {
        // Typed entry used only for index 9, so receiver must hold a vj3 and argument a u33.
        // create casts back to these types when copying.
        caseIndex = 9
        receiver = target
        argument = value
    }

    /**
     * Leaves receiver null. create uses this form for the indices whose receiver comes from
     * invoke's value, and for index 0, which only reads argument.
     */
    constructor(argument: Any?, completion: pz2?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.argument = argument
    }

    /**
     * General form that copies both captures; create uses it for every index that keeps its own
     * receiver.
     */
    constructor(receiver: Any?, argument: Any?, completion: pz2?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Returns a new instance so that each invoke runs with its own label starting at 0 and its own
     * receiver. For indices 1, 6, 8, 14, 18, 19 and 22, value becomes the new receiver; for the
     * rest, value is ignored and the captured receiver is copied. Example: an instance with
     * caseIndex 22 invoked with ([a, b], cont) yields a copy with receiver [a, b], the same
     * argument and label 0.
     */
    override fun create(value: Any?, completion: pz2): pz2 {
        return when (caseIndex) {
            0 -> SuspendLambdaDispatch(argument, completion, 0)
            1 -> {
                val lambda = SuspendLambdaDispatch(argument, completion, 1)
                lambda.receiver = value
                lambda
            }
            2 -> SuspendLambdaDispatch(receiver, argument, completion, 2)
            3 -> SuspendLambdaDispatch(receiver, argument, completion, 3)
            4 -> SuspendLambdaDispatch(receiver, argument, completion, 4)
            5 -> SuspendLambdaDispatch(receiver, argument, completion, 5)
            6 -> {
                val lambda = SuspendLambdaDispatch(argument, completion, 6)
                lambda.receiver = value
                lambda
            }
            7 -> SuspendLambdaDispatch(receiver, argument, completion, 7)
            8 -> {
                val lambda = SuspendLambdaDispatch(argument, completion, 8)
                lambda.receiver = value
                lambda
            }
            // Goes back through the typed constructor, so a receiver that is not a vj3, or an
            // argument that is not a u33, fails here with ClassCastException before the body runs.
            9 -> SuspendLambdaDispatch(receiver as vj3, argument as u33, completion)
            10 -> SuspendLambdaDispatch(receiver, argument, completion, 10)
            11 -> SuspendLambdaDispatch(receiver, argument, completion, 11)
            12 -> SuspendLambdaDispatch(receiver, argument, completion, 12)
            13 -> SuspendLambdaDispatch(receiver, argument, completion, 13)
            14 -> {
                val lambda = SuspendLambdaDispatch(argument, completion, 14)
                lambda.receiver = value
                lambda
            }
            15 -> SuspendLambdaDispatch(receiver, argument, completion, 15)
            16 -> SuspendLambdaDispatch(receiver, argument, completion, 16)
            17 -> SuspendLambdaDispatch(receiver, argument, completion, 17)
            18 -> {
                val lambda = SuspendLambdaDispatch(argument, completion, 18)
                lambda.receiver = value
                lambda
            }
            19 -> {
                val lambda = SuspendLambdaDispatch(argument, completion, 19)
                lambda.receiver = value
                lambda
            }
            20 -> SuspendLambdaDispatch(receiver, argument, completion, 20)
            21 -> SuspendLambdaDispatch(receiver, argument, completion, 21)
            22 -> {
                val lambda = SuspendLambdaDispatch(argument, completion, 22)
                lambda.receiver = value
                lambda
            }
            23 -> SuspendLambdaDispatch(receiver, argument, completion, 23)
            24 -> SuspendLambdaDispatch(receiver, argument, completion, 24)
            25 -> SuspendLambdaDispatch(receiver, argument, completion, 25)
            26 -> SuspendLambdaDispatch(receiver, argument, completion, 26)
            27 -> SuspendLambdaDispatch(receiver, argument, completion, 27)
            28 -> SuspendLambdaDispatch(receiver, argument, completion, 28)
            else -> SuspendLambdaDispatch(receiver, argument, completion, 29)
        }
    }

    /**
     * p2 is the completion and is cast to pz2? for create. The new copy's invokeSuspend gets Unit,
     * so the throwOnFailure at label 0 of each body never throws on first entry.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            // These blocks never complete normally, so the caller always sees a suspension.
            1, 5, 19, 26 -> {
                (create(p1, p2 as pz2?) as SuspendLambdaDispatch).invokeSuspend(Unit)
                // Only the returned value is dropped. An exception thrown inside invokeSuspend
                // still propagates out of invoke to the caller.
                y13.COROUTINE_SUSPENDED
            }
            else -> (create(p1, p2 as pz2?) as SuspendLambdaDispatch).invokeSuspend(Unit)
        }
    }

    /**
     * Most branches follow one pattern. At label 0 they check result with throwOnFailure, read
     * their captures, set label and call a suspending function with this as continuation. If that
     * call returns COROUTINE_SUSPENDED they return the same marker. Otherwise they fall through to
     * their final step, which a later resume at the stored label also reaches, with result holding
     * the call's value or failure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            // Runs, one after another, the block of every SuspendAction in argument and skips
            // elements of other types. Example: for argument [a1, x, a2], where x is not a
            // SuspendAction, a1 runs and then a2. If a1 suspends, the resume at label 1 takes the
            // saved iterator and continues with a2. An empty or action-free list returns Unit at
            // once.
            0 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                val iterator: Iterator<*>
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Filtering into a fresh local list first means the iterator yields only
                        // SuspendAction items, so the cast at the loop head always succeeds.
                        val actions = ArrayList<Any?>()
                        for (item in argument as List<*>) {
                            if (item is SuspendAction) {
                                actions.add(item)
                            }
                        }
                        iterator = actions.iterator()
                    }
                    1 -> {
                        iterator = receiver as Iterator<*>
                        ResultChecks.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (iterator.hasNext()) {
                    val block = (iterator.next() as SuspendAction).block as (Any?) -> Any?
                    receiver = iterator
                    // receiver and label are written before the block runs, so if it suspends, the
                    // resume finds the same iterator at label 1 instead of rebuilding the list and
                    // starting over.
                    label = 1
                    if (block.invoke(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            // Passes receiver, the value given to invoke, to u on the x12 in argument. Whether u
            // returns directly or the body is later resumed at label 1, label then becomes 2 and
            // lee.i0(this) is called. Every path returns COROUTINE_SUSPENDED, and a resume at
            // label 2 ends by throwing what k13.s builds from result.
            1 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val value = receiver
                        val collector: ycc = argument as x12
                        label = 1
                        if (collector.u(this, value) !== suspended) {
                            label = 2
                            lee.i0(this)
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 2
                        lee.i0(this)
                    }
                    2 -> throw k13.s(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return suspended
            }

            // Builds q03 from the ujd in argument and 1, then hands it together with the foa in
            // receiver to dgd.d. Unit is returned once that call completes, either directly or
            // after the resume at label 1.
            2 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = receiver as foa
                        val collector = q03(argument as ujd, 1)
                        label = 1
                        if (dgd.d(flow, collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Obtains the EpisodeHandler through getValue() on the screen model and asks it to
            // handle a HandleEpisode wrapping the Episode in argument. A failure of that call
            // surfaces through throwOnFailure on resume.
            3 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val viewModel = receiver as PlayerScreenModel
                        val handler = viewModel.episodeHandler.getValue() as EpisodeHandler
                        val action = HandleEpisode(argument as Episode)
                        label = 1
                        if (handler.handle(action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Handles one PlayerScreenEvent from receiver against the PlayerScreenModel in
            // argument. Events that reach a suspending call take labels 1 to 6, and every one of
            // those resumes lands in the shared branch at label 1 to 6, which returns Unit. The
            // remaining events run without suspending and return Unit. An event of any other type
            // throws NoWhenBranchMatchedException.
            4 -> {
                // Shared outcome value that the pause events wrap in LoadSuccess.
                val outcome = ActionOutcome.DONE
                val viewModel = argument as PlayerScreenModel
                val launcher = viewModel.episodeLauncher
                val playerState = viewModel.playerState
                val currentEpisode = viewModel.currentEpisode
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val event = receiver as PlayerScreenEvent
                        if (event is WatchClicked) {
                            val activity: Activity = event.activity
                            // label is set before the null checks. A null player state, item list,
                            // current state or episode sets played to Unit, so the method falls
                            // through to return Unit without suspending, even though label already
                            // reads 1.
                            label = 1
                            val state = playerState.k() as PlayerState?
                            var played: Any?
                            if (state != null) {
                                val items = state.items
                                if (items != null) {
                                    val current = playerState.k() as PlayerState?
                                    if (current != null) {
                                        val position = current.position
                                        val episode = LoadResults.dataOrNull(currentEpisode.k() as LoadResult<*>?) as Episode?
                                        if (episode == null) {
                                            played = Unit
                                        } else if ((items.get(position) as PlayerItem).content is LauncherContent) {
                                            played = (launcher.getValue() as EpisodeLauncher).open(position, episode.storyId())
                                            // Any result other than the marker is folded to Unit,
                                            // so only a real suspension leaves the method early.
                                            if (played !== suspended) {
                                                played = Unit
                                            }
                                        } else {
                                            played = viewModel.playEpisode(activity, episode, position, "watch button", null, this)
                                            if (played !== suspended) {
                                                played = Unit
                                            }
                                        }
                                    } else {
                                        played = Unit
                                    }
                                } else {
                                    played = Unit
                                }
                            } else {
                                played = Unit
                            }
                            if (played === suspended) {
                                return suspended
                            }
                        } else if (event is WatchAgainClicked) {
                            val activity: Activity = event.activity
                            label = 2
                            val state = playerState.k() as PlayerState?
                            var played: Any?
                            if (state != null) {
                                val items = state.items
                                if (items != null) {
                                    val current = playerState.k() as PlayerState?
                                    if (current != null) {
                                        val position = current.position
                                        val episode = LoadResults.dataOrNull(currentEpisode.k() as LoadResult<*>?) as Episode?
                                        if (episode == null) {
                                            played = Unit
                                        } else if ((items.get(position) as PlayerItem).content is LauncherContent) {
                                            played = (launcher.getValue() as EpisodeLauncher).open(position, episode.storyId())
                                            if (played !== suspended) {
                                                played = Unit
                                            }
                                        } else {
                                            played = viewModel.playEpisode(activity, episode, position, "watch button", null, this)
                                            if (played !== suspended) {
                                                played = Unit
                                            }
                                        }
                                    } else {
                                        played = Unit
                                    }
                                } else {
                                    played = Unit
                                }
                            } else {
                                played = Unit
                            }
                            if (played === suspended) {
                                return suspended
                            }
                        } else if (event is CoverPauseClicked) {
                            // Sets the analytics pause source to "cover" before asking the audio
                            // controller's transport controls to pause. A null transportControls
                            // skips the pause call, but the source is still set.
                            label = 3
                            val controller = viewModel.audioController.getValue() as AudioController
                            PlayerAnalytics.pauseSource = "cover"
                            val controls: MediaControllerCompat.TransportControls? = controller.connection.transportControls()
                            controls?.pause()
                            val paused: Any = LoadSuccess(outcome)
                            if ((if (paused !== suspended) Unit else paused) === suspended) {
                                return suspended
                            }
                        } else if (event is CloseClicked) {
                            // Stores label 4 and asks the model to close, with this as
                            // continuation.
                            label = 4
                            if (viewModel.close(this) === suspended) {
                                return suspended
                            }
                        } else if (event is UnlockClicked) {
                            // Forwards the event's index, reason and entryPoint to the model's
                            // unlock under label 5.
                            val index = event.index
                            val reason = event.reason
                            val entryPoint = event.entryPoint
                            label = 5
                            if (viewModel.unlock(index, reason, entryPoint, this) === suspended) {
                                return suspended
                            }
                        } else if (event is ProgressFlagToggled) {
                            val episode = LoadResults.dataOrNull(currentEpisode.k() as LoadResult<*>?) as Episode?
                            if (episode == null) {
                                return Unit
                            }
                            val storyId = episode.storyId()
                            // With no current user, only a warning is logged. The progressChanged
                            // flag and the render below still run in both cases.
                            if (UserSession.currentUser() != null) {
                                var progress = StoryProgressStore.progressFor(storyId)
                                if (progress == null) {
                                    progress = StoryProgress.EMPTY
                                }
                                // A missing enabled value counts as true. The copy's
                                // isEpisodesAscending becomes false when enabled is true, and null
                                // when enabled is false. Example: stored progress missing, so
                                // EMPTY is used and its enabled is null, giving
                                // isEpisodesAscending = false.
                                var enabled = true
                                val flag: Boolean? = progress.enabled
                                if (flag != null) {
                                    enabled = flag
                                }
                                val disabled = !enabled
                                var newFlag: Boolean? = null
                                if (enabled) {
                                    newFlag = disabled
                                }
                                val map = StoryProgressStore.toMap(
                                    progress.copy(isEpisodesAscending = newFlag)
                                )
                                val json = JSONObject(map)
                                val pairs = arrayOf(Pair(storyId, json))
                                // The single pair maps storyId to the JSON of the updated progress
                                // and goes to updateStoryProgress through ur7.h.
                                UserSession.updateStoryProgress(ur7.h(*pairs))
                            } else {
                                AppLog.warn("Progress", "saveStoryProgress is called but user is not available")
                            }
                            // Runs after either branch above, so listeners and the UI are updated
                            // even when nothing was saved.
                            viewModel.progressChanged.q(true)
                            viewModel.render(viewModel.uiState())
                        } else if (event is EpisodeInfoClicked) {
                            // A null episode skips navigation and ends with Unit at the end of the
                            // method. An episode without an episodeId returns Unit early.
                            // Otherwise the navigator shows that episode.
                            val episode = LoadResults.dataOrNull(currentEpisode.k() as LoadResult<*>?) as Episode?
                            if (episode != null) {
                                val episodeId = episode.episodeId()
                                if (episodeId == null) {
                                    return Unit
                                }
                                viewModel.navigator().showEpisode(episodeId)
                            }
                        } else if (event is SoundToggled) {
                            // Without a video session, only the render at the end runs.
                            val session = viewModel.videoSession
                            if (session != null) {
                                val player = session.player
                                player.Z()
                                // T receives 1.0 when the field Z reads exactly 0.0 and 0.0
                                // otherwise. For example, a Z of 0.4 leads to T(0.0f).
                                player.T(if (player.Z == 0.0f) 1.0f else 0.0f)
                                val storyName = session.storyName
                                val episodeId = session.episodeId
                                player.Z()
                                // Z is read again after the change, and soundOn is true only when
                                // it equals exactly 1.0. That value is tracked under the key "is
                                // sound on".
                                val soundOn = player.Z == 1.0f
                                val analyticsEvent: AnalyticsEvent = VideoEvent(storyName, episodeId, 2)
                                analyticsEvent.properties.put("is sound on", soundOn)
                                Analytics.track(analyticsEvent)
                            }
                            viewModel.render(viewModel.uiState())
                        } else if (event is FullscreenClicked) {
                            // A null current episode returns Unit without opening anything. When a
                            // video session exists, its player's i(), j() and p() values become
                            // the StartParameters; otherwise null is passed. The VideoEvent with 0
                            // is tracked after the open call.
                            val episode = LoadResults.dataOrNull(currentEpisode.k() as LoadResult<*>?) as Episode?
                            if (episode == null) {
                                return Unit
                            }
                            val navigator = viewModel.navigator()
                            val session = viewModel.videoSession
                            navigator.openVideoPlayer(
                                episode,
                                null,
                                if (session != null) {
                                    val player = session.player
                                    StartParameters(player.i(), player.j(), player.p())
                                } else {
                                    null
                                },
                                null
                            )
                            Analytics.track(VideoEvent(episode.storyName(), episode.episodeId(), 0))
                        } else if (event is VideoPauseClicked) {
                            // Obtains the video controller through getValue() and pauses its
                            // player under label 6.
                            val controller = viewModel.videoController.getValue() as VideoController
                            label = 6
                            controller.player.pause()
                            if (LoadSuccess(outcome) === suspended) {
                                return suspended
                            }
                        } else if (event is EpisodeMenuClicked) {
                            // Opens the episode menu only when a load result and its data are both
                            // present. The aa(17, viewModel, episode) value is passed along with
                            // the episode id. Every path of this branch returns Unit.
                            val loaded = currentEpisode.k() as LoadResult<*>?
                            if (loaded != null) {
                                val episode = LoadResults.dataOrNull(loaded) as Episode?
                                if (episode != null) {
                                    viewModel.navigator().openEpisodeMenu(episode.id(), aa(17, viewModel, episode))
                                    return Unit
                                }
                            }
                            return Unit
                        } else if (event is StoryOptionsClicked) {
                            // The StoryOptionsDialog, with storyId in its argument bundle, is
                            // shown only when the episode, its storyId, the navigator's activity
                            // and that activity's dialogs are all non-null. Every path of this
                            // branch returns Unit.
                            val navigator = viewModel.navigator()
                            val episode = LoadResults.dataOrNull(currentEpisode.k() as LoadResult<*>?) as Episode?
                            if (episode != null) {
                                val storyId = episode.storyId()
                                if (storyId != null) {
                                    val activity: MainActivity? = navigator.activity
                                    if (activity != null) {
                                        val dialogs = activity.dialogs
                                        if (dialogs != null) {
                                            val dialog = StoryOptionsDialog()
                                            val bundle = Bundle()
                                            bundle.putString("storyId", storyId)
                                            dialog.arguments = bundle
                                            dialogs.show(dialog, aa(27, dialogs, dialog))
                                        }
                                    }
                                    return Unit
                                }
                            }
                            return Unit
                        } else {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    // Resume point for the six suspending events: it rethrows a failed result or
                    // finishes with Unit.
                    1, 2, 3, 4, 5, 6 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Drives the alpha of the CursorBlink in argument. If receiver holds a cj6, taf.F runs
            // on it first under label 1. When blinking is false, the body stops at label 2, whose
            // resume always throws. Otherwise it alternates alpha between 0 and 1 around calls to
            // taf.L(500L, this) and never returns normally.
            5 -> {
                val blink = argument as CursorBlink
                val suspended = y13.COROUTINE_SUSPENDED
                val entry: Int
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val job = receiver as cj6?
                        if (job != null) {
                            label = 1
                            if (taf.F(job, this) === suspended) {
                                return suspended
                            }
                        }
                        entry = 0
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        entry = 0
                    }
                    // Resumes at 2, 3 or 4 skip the entry step entirely and reach the try below
                    // with entry naming the resume point.
                    2, 3, 4 -> entry = label
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Any exception raised inside this try, including a failed result on resume, sets
                // alpha to 0 before it is rethrown. Failures during the entry step above propagate
                // without that reset.
                try {
                    when (entry) {
                        0 -> {
                            blink.alpha.i(1.0f)
                            // alpha is set to 1 first on every fresh start, even when blinking is
                            // false and the body then stops at label 2.
                            if (!blink.blinking) {
                                label = 2
                                taf.A(this)
                                return suspended
                            }
                        }
                        // Resume at 2 never continues: a failed result is rethrown and any other
                        // result throws the value built by nothingValue.
                        2 -> {
                            ResultChecks.throwOnFailure(result)
                            throw ResultChecks.nothingValue(Unit)
                        }
                        3 -> ResultChecks.throwOnFailure(result)
                        // Resume at 4 follows the half of the loop that set alpha to 0, so alpha
                        // goes back to 1 and the next call runs under label 3, matching the loop's
                        // second half.
                        4 -> {
                            ResultChecks.throwOnFailure(result)
                            blink.alpha.i(1.0f)
                        }
                    }
                    // Resuming at 3 continues right after a delay, so no extra delay is taken.
                    if (entry != 3) {
                        label = 3
                        if (taf.L(500L, this) === suspended) {
                            return suspended
                        }
                    }
                    // label is set before each call so a resume enters the right half: 4 after
                    // alpha went to 0, and 3 after it went back to 1. Example: a resume at 4 sets
                    // alpha to 1, calls taf.L under label 3, then the loop sets 0 under label 4
                    // again.
                    while (true) {
                        blink.alpha.i(0.0f)
                        label = 4
                        if (taf.L(500L, this) === suspended) {
                            return suspended
                        }
                        blink.alpha.i(1.0f)
                        label = 3
                        if (taf.L(500L, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Leaves alpha at 0 whenever the loop ends by an exception, then rethrows it
                    // unchanged.
                    blink.alpha.i(0.0f)
                    throw e
                }
            }

            // Passes the List in argument and the v66 taken from invoke's first argument to
            // o46.d.a. Unit is returned once that call completes.
            6 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val scope = receiver as v66
                        val handler = o46.d
                        val list = argument as List<*>
                        label = 1
                        if (handler.a(list, scope, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Returns the value of the two-argument function in receiver, called with field b of
            // the zd3 in argument. outcome starts as the marker and keeps it only if the call
            // suspends. A resume at label 1 returns the resumed result, so callers always receive
            // the function's own value.
            7 -> {
                var outcome: Any? = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val block = receiver as (Any?, Any?) -> Any?
                        val value = (argument as zd3).b
                        label = 1
                        val invoked = block.invoke(value, this)
                        if (invoked !== outcome) {
                            outcome = invoked
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }

            // Hands the d28 from invoke's first argument to d on the tf3 in argument. Unit is
            // returned after that call completes.
            8 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val value = receiver as d28
                        val handler = argument as tf3
                        label = 1
                        if (handler.d(value, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Builds a ph8 from lh8.UserInput, the target's fields c and b and the u33 in
            // argument, and passes it to ntf.C. Unit is returned once that call completes.
            9 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val target = receiver as vj3
                        val mutex = target.c
                        val scope = target.b
                        val priority = lh8.UserInput
                        val value = argument as u33
                        label = 1
                        if (ntf.C(ph8(priority, mutex, value, scope, null), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Sends a PurchaseRequest built from the string in argument, "trial" and null to the
            // screen's PurchaseHandler, obtained through getValue().
            10 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val screen = receiver as TrialScreen
                        val handler = screen.purchaseHandler.getValue() as PurchaseHandler
                        val request = PurchaseRequest(argument as String, "trial", null)
                        label = 1
                        if (handler.purchase(request, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            11 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val menu = receiver as CoverMenu
                        val handler = menu.actionHandler.getValue() as CoverActionHandler
                        // storyId!! throws NullPointerException for a Cover without a story id,
                        // before the handler is called or label is set.
                        val action = CoverAction((argument as Cover).storyId!!, null, "cover dots menu")
                        label = 1
                        if (handler.handle(action, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Deletes the entries for the story id in argument from the offline manager's
            // episodeStore.
            12 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val manager: OfflineManager = (receiver as OfflineController).offlineManager
                        val storyId = argument as String
                        label = 1
                        val deleted = manager.episodeStore.delete(storyId, this)
                        // A non-marker result is folded to Unit, so only a real suspension returns
                        // early.
                        if ((if (deleted !== suspended) Unit else deleted) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Runs checkAvailability on the episode in argument, either directly or via the resume
            // at label 1. The episode is then handed to onAvailable only when the result equals
            // Availability.AVAILABLE; any other value, including null, leaves it untouched.
            13 -> {
                val episode = argument as OfflineEpisode
                val controller = receiver as OfflineController
                val suspended = y13.COROUTINE_SUSPENDED
                val availability: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val check = controller.checkAvailability as (Any?, Any?) -> Any?
                        label = 1
                        availability = check.invoke(episode, this)
                        if (availability === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        availability = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (availability as Availability? == Availability.AVAILABLE) {
                    (controller.onAvailable as (Any?) -> Any?).invoke(episode)
                }
                return Unit
            }

            // Awaits refresh on the model's OfflineManager, then makes two ao0.J calls on the
            // scope from invoke's first argument, with s24(model, null, 2) and s24(model, null,
            // 3), in that order.
            14 -> {
                val model = argument as OfflineScreenModel
                val scope = receiver as x13
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val manager = model.offlineManager.getValue() as OfflineManager
                        // Writing the scope back into receiver before the call means the resume at
                        // label 1 reads the same scope for the two ao0.J calls that follow.
                        receiver = scope
                        label = 1
                        if (manager.refresh(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                ao0.J(scope, null, null, s24(model, null, 2), 3)
                ao0.J(scope, null, null, s24(model, null, 3), 3)
                return Unit
            }

            // Loads an episode by the id in argument and tracks it as opened from "next episode".
            // The cast to DefaultEpisodeRepository throws ClassCastException for any other
            // repository.
            15 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                val loaded: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val screen = receiver as NextEpisodeScreen
                        val repository = screen.episodeRepository.getValue() as EpisodeRepository
                        val id = argument as String
                        label = 1
                        loaded = (repository as DefaultEpisodeRepository).loadEpisode(id, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        loaded = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null load result is still tracked; the event is built with a null episode.
                val episode = loaded as Episode?
                Analytics.track(EpisodeOpenedEvent(episode, "next episode", null))
                return Unit
            }

            // Waits on taf.L(300L, this) first. If the axc job is no longer active after that, it
            // returns without touching the loader. Otherwise it shows the activity's loader, waits
            // on job.A under label 2, and hides the loader afterwards. The activity is read afresh
            // each time, so a null activity skips the show or hide calls.
            16 -> {
                val job: vj6 = receiver as axc
                val navigator = (argument as NavigatorHolder).navigator
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        label = 1
                        if (taf.L(300L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            val activity: MainActivity? = navigator.activity
                            activity?.hideLoader()
                            throw e
                        }
                        val activity: MainActivity? = navigator.activity
                        activity?.hideLoader()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This check runs after the first wait, so a job that finished during it never
                // makes the loader appear.
                if (!job.isActive()) {
                    return Unit
                }
                // hideLoader runs on every way out of the wait: a direct return, a throw here, and
                // the resume at label 2 whether it succeeded or failed.
                try {
                    val activity: MainActivity? = navigator.activity
                    activity?.showLoader()
                    label = 2
                    if (job.A(this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    val activity: MainActivity? = navigator.activity
                    activity?.hideLoader()
                    throw e
                }
                val activity: MainActivity? = navigator.activity
                activity?.hideLoader()
                return Unit
            }

            // Gets a subscriber map from rw4.a.b. Unless some subscriber's a.j() is true, it logs
            // and returns. Otherwise it waits on settings.b under label 2, then decides whether to
            // register the s94(26) listener on the app.
            17 -> {
                val sessions = receiver as kw4
                val settings = sessions.b
                val suspended = y13.COROUTINE_SUSPENDED
                val state = label
                val subscriberMap: Any?
                when (state) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val dependencies = rw4.a
                        label = 1
                        subscriberMap = dependencies.b(this)
                        if (subscriberMap === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        subscriberMap = result
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        subscriberMap = null
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Resuming at 2 means the settings were already updated.
                if (state != 2) {
                    val subscribers: Iterable<*> = (subscriberMap as Map<*, *>).values
                    // An empty collection is rejected up front without iterating. The loop below
                    // covers the same case for non-Collection iterables.
                    if (subscribers is Collection<*> && subscribers.isEmpty()) {
                        taf.C(Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events."))
                        return Unit
                    }
                    val iterator = subscribers.iterator()
                    // Stops at the first subscriber whose a.j() is true. If none qualifies, the
                    // same log line is written and the body ends.
                    do {
                        if (!iterator.hasNext()) {
                            taf.C(Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events."))
                            return Unit
                        }
                    } while (!(iterator.next() as l63).a.j())
                    label = 2
                    if (settings.b(this) === suspended) {
                        return suspended
                    }
                }
                // settings.a.c() wins when non-null, settings.b.c() is the fallback, and true is
                // the default. Example: if a.c() is null and b.c() is false, the result is
                // disabled and only the log is written.
                var enabled = true
                val localEnabled: Boolean? = settings.a.c()
                if (localEnabled != null) {
                    enabled = localEnabled
                } else {
                    val remoteEnabled: Boolean? = settings.b.c()
                    if (remoteEnabled != null) {
                        enabled = remoteEnabled
                    }
                }
                // When enabled, app.a() runs before the listener is checked for null and added to
                // app.j.
                if (!enabled) {
                    taf.C(Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events."))
                } else {
                    val app = sessions.a
                    val listener = s94(26)
                    app.a()
                    Preconditions.checkNotNull(listener)
                    app.j.add(listener)
                }
                return Unit
            }

            // Collects the ezc in argument with an xd2 built around the producer from invoke's
            // first argument. This branch returns the marker whatever collect returned, so it only
            // finishes through a resume at label 1, which returns Unit.
            18 -> {
                val producer = receiver as cva?
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = argument as ezc
                        val collector = xd2(producer, 1)
                        // receiver is cleared before collecting; the producer lives on only inside
                        // the collector.
                        receiver = null
                        label = 1
                        flow.collect(collector, this)
                        return suspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Creates the guard o33(producer, 2), runs o6(state, guard, null, 13) through ao0.g0
            // on no7.a.g, then calls taf.A under label 2. A resume at 2 always throws, so this
            // body ends only by failure. Every failure, from any of these steps, is routed to the
            // o6(..., 14) step under label 3 before it is rethrown.
            19 -> {
                val state = argument as xc7
                val suspended = y13.COROUTINE_SUSPENDED
                val guard: gh9
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val producer = receiver as cva
                        guard = o33(producer, 2)
                        try {
                            val context = no7.a.g
                            val block = o6(state, guard, null, 13)
                            // The guard is parked in receiver before each suspending call so the
                            // resumes at 1 and 2 can read it back.
                            receiver = guard
                            label = 1
                            if (ao0.g0(context, block, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> {
                        guard = receiver as gh9
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    2 -> {
                        guard = receiver as gh9
                        try {
                            ResultChecks.throwOnFailure(result)
                            throw ResultChecks.nothingValue(Unit)
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // At 3, receiver holds the error saved before the cleanup call, and it is
                    // rethrown once the cleanup resumes.
                    3 -> {
                        val error = receiver as Throwable
                        // If the cleanup itself failed, that failure is thrown instead of the
                        // saved error.
                        ResultChecks.throwOnFailure(result)
                        throw error
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // failure is null only when label 0 or a resume at 1 completed without error.
                if (failure == null) {
                    try {
                        receiver = guard
                        label = 2
                        taf.A(this)
                        return suspended
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Runs the cleanup block without cancellation, then rethrows the failure.
                val error = failure as Throwable
                // The context adds cb9.c to no7.a.g for this call only; the earlier ao0.g0 call
                // used no7.a.g alone.
                val context: CoroutineContext = no7.a.g.plus(cb9.c)
                val cleanup = o6(state, guard, null, 14)
                // The error is parked before the call so a suspended cleanup can still rethrow it
                // on resume at label 3.
                receiver = error
                label = 3
                if (ao0.g0(context, cleanup, this) !== suspended) {
                    throw error
                }
                return suspended
            }

            // Collects field a of the dg8 in receiver into a w80 built with 7, a new list for this
            // run and the dh8 in argument. The marker is returned after collect whatever it
            // returned, and the resume at label 1 returns Unit.
            20 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val collected = ArrayList<Any?>()
                        val flow = (receiver as dg8).a
                        val collector = w80(7, collected, argument as dh8)
                        label = 1
                        flow.collect(collector, this)
                        return suspended
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Returns whatever w on the kl5 returns for the um5 in argument. A resume at label 1
            // returns the resumed result, so the caller always gets w's own value.
            21 -> {
                var outcome: Any? = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val target = receiver as kl5
                        val value = argument as um5
                        label = 1
                        val invoked = target.w(value, this)
                        if (invoked !== outcome) {
                            outcome = invoked
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        outcome = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }

            // Passes the distinct elements of the list from invoke's first argument to update on
            // the SelectionStore. Example: [a, b, a] becomes {a, b}. A null list fails the cast to
            // Iterable.
            22 -> {
                val items = receiver as List<*>?
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val store = argument as SelectionStore
                        // receiver is cleared after the set is built and before update, so the
                        // list is not held across the suspension.
                        val set = (items as Iterable<*>).toSet()
                        receiver = null
                        label = 1
                        if (store.update(set, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Runs one edit of the data store. The editing flag rejects an edit started from
            // inside another edit's callback. The flag is set to true for the duration of the edit
            // and reset to false on every exit, normal or thrown, including a resume at label 1.
            23 -> {
                val storage = receiver as JavaDataStorage
                val editing = storage.editing
                val suspended = y13.COROUTINE_SUSPENDED
                var edited: Any? = null
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // The nested-edit check throws before the flag is touched, so the outer
                        // edit still owns the true value.
                        if (editing.get() == true) {
                            throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                        }
                        // The flag is set before the call so a nested edit made while the
                        // transform runs sees true.
                        editing.set(true)
                        try {
                            val dataStore = storage.dataStore
                            val transform = m03(argument as (Any?) -> Any?, null, 3)
                            label = 1
                            edited = tj5.o0(dataStore, transform, this)
                            if (edited === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            // A failure while starting the edit clears the flag before the error
                            // propagates.
                            editing.set(false)
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                            edited = result
                        } catch (e: Throwable) {
                            editing.set(false)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A result that is not a tg8 fails this cast; the flag is cleared before that
                // error propagates too.
                val preferences: tg8?
                try {
                    preferences = edited as tg8?
                } catch (e: Throwable) {
                    editing.set(false)
                    throw e
                }
                // Cleared only after the cast succeeds, just before the edited preferences are
                // returned.
                editing.set(false)
                return preferences
            }

            // Reads the data store's data once through i35.c, then looks up the yqa in argument
            // with preferences.c.
            24 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                val loaded: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val data = (receiver as JavaDataStorage).dataStore.getData()
                        label = 1
                        loaded = i35.c(data, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        loaded = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Null preferences or a null lookup both end in -1L, so callers cannot tell a
                // missing store from a missing entry.
                val preferences = loaded as tg8?
                if (preferences != null) {
                    val value = preferences.c(argument as yqa)
                    if (value != null) {
                        return value
                    }
                }
                return -1L
            }

            // Collects field c of the qz6 in receiver with an sm built from the function in
            // argument and 15. Unit is returned once collection completes.
            25 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val flow = (receiver as qz6).c
                        val collector = sm(argument as (Any?) -> Any?, 15)
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Calls kka.a with the z77 and vm and returns the marker whatever it returned. A
            // resume at label 1 never completes normally: it throws what k13.s builds from result.
            26 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val target = receiver as z77
                        val value = argument as vm
                        label = 1
                        kka.a(target, value, this)
                        return suspended
                    }
                    1 -> throw k13.s(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Passes field b of the t87, Lifecycle.State.CREATED and the dh block to bgc.j0. Unit
            // is returned once that call completes.
            27 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val lifecycle = (receiver as t87).b
                        val block = argument as dh
                        label = 1
                        if (bgc.j0(lifecycle, Lifecycle.State.CREATED, block, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Opens the string in receiver through the activity's openLink. A null string skips
            // the call and returns Unit without suspending.
            28 -> {
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val link = receiver as String?
                        if (link != null) {
                            val activity: MainActivity = (argument as ActivityLinkHandler).activity
                            label = 1
                            if (activity.openLink(link, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                // Handles every caseIndex outside 0 to 28. It waits on t of target.a, then calls q
                // on that same object with argument, so q runs only after t has completed or
                // resumed successfully.
                val target = receiver as yc7
                val suspended = y13.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val awaited = target.a
                        label = 1
                        if (awaited.t(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                target.a.q(argument)
                return Unit
            }
        }
    }
}
