/*
 * Groups five independent private suspend helpers: social sign-out, audio episode auto-advance
 * after an access check, video player setup, onboarding start-story lookup, and a timed payment
 * result display. They share no state with one another. Each reads and writes fields on the
 * fragment, coordinator or state holders passed in. Each must run inside a coroutine because each
 * one suspends.
 */
package unnamed

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import com.parse.ParseUser
import kotlinx.coroutines.delay
import fenbenor.me.core.AppError
import fenbenor.me.presentation.fragments.dialog.vkauth.VkIdLogoutWorker

private suspend fun signOutSocialMedia(stateValue: StateValue, context: Context) {
    // Read once at the start and used only in the failure branch of the finally block.
    val id = ServiceRegistry.takePendingValue()
    try {
        ParseUser.getCurrentUser()?.let {
            // Only Google-linked users get the StateValue sign-out, and its failures are logged
            // without stopping the VK logout.
            if (it.isLinked("google")) {
                try {
                    stateValue.signOut(context)
                } catch (ex: Exception) {
                    LogService.log("ConnectionWithSocialMedia", ex)
                }
            }
        }

        try {
            // Runs for every user whatever accounts are linked, and a failure only sends a
            // LOGOUT_FAILED analytics event.
            VkIdLogoutWorker.logout(appContext())
        } catch (e: Exception) {
            AnalyticsSender.send(
                AnalyticsEvent(
                    EventCategory.LOGOUT_FAILED,
                    AuthFailureReason.LOGOUT_FAILED
                )
            )
        }
    } finally {
        // The pending value is handed back only when finishing the sign-out itself fails
        try {
            // Runs in finally, so it follows the steps above even when they fail, and a throw here
            // is rethrown after notifyIfActive.
            ServiceRegistry.finishSignOut(SignOutFinishTask(context, null, 0))
        } catch (e: Throwable) {
            ServiceRegistry.notifyIfActive(id)
            throw e
        }
    }
}

private suspend fun advanceAfterAccessCheck(
    fragment: ChatFragment,
    currentEpisodeIndex: Int,
    playbackState: PlaybackStateCompat,
    episode: StoryEpisode,
    target: AdvanceTarget
) {
    val request = EpisodeAccessRequest(
        fragment.buildPlaybackRequest(),
        episode.id,
        episode.isLast,
        false,
        BlockPlace.AUDIO_AUTO_ADVANCE,
    )
    // The retry wrapper suspends until the access check completes, so the fragment may have moved
    // on in the meantime.
    fragment.episodePlaybackFinishedUseCase.value.runWithRetry {
        fragment.episodePaywallGate().checkAccess(request)
    }
    // Advances only if nothing changed during the check: same episode index, the very same
    // playback state object (=== compares identity, so an equal but new state object fails), and
    // the episode still playable.
    if (fragment.episodeIndex == currentEpisodeIndex &&
        fragment.mediaSessionConnection.playbackStateHolder.currentState() === playbackState &&
        fragment.episodePlaybackFinishedUseCase.value.isPlayable(fragment.storyData, episode)
    ) {
        // The pending advance is cleared only on this path, and if any check above fails it is
        // left as it was.
        fragment.pendingAdvance = null
        fragment.finishEpisode(target)
    }
}

private suspend fun loadVideoEpisode(fragment: VideoFragment) {
    try {
        // Stored even when null, so a missing story clears storyData and returns before episodes
        // or the player are touched.
        fragment.storyData = fragment.stories.value.fetchStory(fragment.storyTextId)
        val story = fragment.storyData ?: return

        // Episodes are saved before the premium check, so they stay set even if player setup fails
        // below.
        val episodes = fragment.storyRepository.value.loadEpisodes(story)
        fragment.episodeState = episodes

        when (val state = fragment.premiumState.value.load(fragment.sourceState.value)) {
            is LoadSuccess -> {
                // Local sources play from a file path, while remote ones also get the episode
                // index and the end-view show and hide callbacks.
                val player = when (val source = fragment.sourceState.value) {
                    is LocalSource -> fragment.playerFactory().create(
                        source.path,
                        story.videoId,
                        story.videoTitle,
                        state.value as String,
                        fragment.startParameters
                    )

                    is RemoteSource -> fragment.playerFactory().createRemote(
                        story,
                        source.url,
                        fragment.episodeIndex,
                        state.value as String,
                        fragment.startParameters,
                        fragment::hideEpisodeEndView,
                        fragment::showEpisodeEndView,
                        {},
                        null
                    )
                }
                player.attach(fragment.binding.playerView)
                // The player is attached to the view but left paused after setup.
                player.setPlayWhenReady(false)
                fragment.player = player
            }

            is LoadFailure -> {
                // The failure case and the AppError catch do the same three things: show the error
                // message, report to the pending tracker if there is one, and log.
                val error = state.error
                fragment.binding.playerView.setCustomErrorMessage(
                    ResultUtils.errorMessage(
                        error,
                        fragment.requireContext()
                    )
                )
                fragment.pendingTracker?.let { (it.client as TrackerClient).report(519) }
                LogService.log("VideoActivity", state.error)
            }
        }
    } catch (e: AppError) {
        fragment.binding.playerView.setCustomErrorMessage(
            ResultUtils.errorMessage(e, fragment.requireContext())
        )
        fragment.pendingTracker?.let { (it.client as TrackerClient).report(519) }
        LogService.log("VideoActivity", e)
    }
}

private suspend fun findStartStory(coordinator: OnboardingCoordinator, storyTextId: String): ContentEvent {
    val story = coordinator.storiesModel.value.fetchStory(storyTextId)
    val storyProgress = StoryProgressUtils.getStoryProgress(story.id)
    // With no saved progress the index is 0, which is the first episode.
    val episodeIndex = storyProgress?.progressFraction ?: 0
    val episodes = coordinator.episodesModel.value.loadEpisodes(story)
    // An out-of-range index gives null, which falls through to the final error.
    val episode = episodes.elementAtOrNull(episodeIndex)
    val canReadEarly = coordinator.premiumModel.value.isUsable() ||
        coordinator.premiumModel.value.routerModel.value.hasAccess()
    // The first and last episodes are open to everyone, and others need usable premium or router
    // access; for example, index 2 of 5 without either kind of access fails here.
    if (episode != null && (episodeIndex == 0 || episode.isLast || canReadEarly)) {
        // A paragraph counts if it has non-blank text or a non-blank value in either image field.
        val hasReadableContent = episode.paragraphs.any {
            it.text.isNotBlank() || !it.image.isNullOrBlank() || !it.imageInMessage.isNullOrBlank()
        }
        if (hasReadableContent) {
            // Each failed step throws IllegalStateException through error(), and only a released
            // episode with no pending access wait returns the story.
            if (coordinator.releaseChecker.value.check(story.releaseSchedule, episode, storyProgress) is EpisodeReleased) {
                if (!coordinator.gateModel.value.isWaitingForAccess()) {
                    return story
                }
                error("Start story is waiting for episode access")
            }
            error("Start story episode has not been released")
        }
    }
    error("Start story has no accessible readable episode")
}

private suspend fun showResultThenClose(statusLocal: dh8<Int>, status: Int, onClose: () -> Unit,screenState: dh8<PaymentResult>, onPaymentFinish: (Int) -> Unit) {
    statusLocal.value = status
    // Shows the status for one second, and if the coroutine is cancelled during the delay, neither
    // callback runs.
    delay(1000)
    // Status 4 only closes, while any other status switches the screen to ThankYou and passes the
    // status on.
    if (status == 4) {
        onClose()
    } else {
        screenState.value = PaymentResult.ThankYou
        onPaymentFinish(status)
    }
}
