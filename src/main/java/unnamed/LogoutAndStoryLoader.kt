/*
 * Groups suspend steps used by several screens: signing out of social accounts and the session,
 * forwarding a listen click, loading a story's video player, checking that an onboarding start
 * story can be opened, and finishing a rating dialog. The class keeps no state, and each method
 * gets its collaborators as arguments. Story loading and the start check both fetch the story
 * cache-first and then its chapters before deciding anything. Video loading failures are shown on
 * the player view and logged, while the start check reports failure by throwing
 * IllegalStateException.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.ui.PlayerView
import com.parse.ParseUser
import kotlinx.coroutines.delay
import fenbenor.me.core.AppError
import fenbenor.me.presentation.fragments.dialog.vkauth.VkIdLogoutWorker

class LogoutAndStoryLoader {
    suspend fun logoutFromSocial(
        socialLogout: SocialConnectionLogout,
        context: Context
    ) {
        // The token is read before any sign-out so that it can be put back if the session cleanup
        // task throws.
        val logoutUserSession = AccountSessionHolder.fetchSessionToken()
        val user = ParseUser.getCurrentUser()
        val restored = false

        try {
            // Google sign-out runs only for a current user linked to google, and its errors are
            // logged without stopping the VK ID step.
            if (user != null && user.isLinked("google")) {
                try {
                    socialLogout.signOut(context)
                } catch (e: Exception) {
                    AppLogger.logError("ConnectionWithSocialMedia", e)
                }
            }

            try {
                // VK ID logout runs whatever the google link is, and a failure is tracked as an
                // event instead of being rethrown.
                VkIdLogoutWorker.logout(
                    AppContextHolder.getAppContext()
                )
            } catch (e: Exception) {
                EventTracker.track(LogoutEvent(LogoutEventName.LOGOUT_FAILED, LogoutErrorType.LOGOUT_FAILED))
            }
        } finally {
            // The saved token is put back only when the cleanup task itself fails.
            try {
                // Because this sits in finally, the cleanup runs even when a non-Exception
                // throwable escapes the steps above.
                AccountSessionHolder.runSessionTask(ContextTask(context, null, 0))
            } catch (e: Throwable) {
                if (!restored) {
                    AccountSessionHolder.restoreSessionToken(logoutUserSession)
                }
                // The cleanup failure is rethrown after the token is put back, so callers still
                // see it.
                throw e
            }
        }
    }

    suspend fun startListen(
        viewModel: CoverViewModel,
        activity: Activity,
        episodeId: Int,
        storyTextId: String,
        params: ListenOptions
    ) {
        // This is a plain pass-through with the same arguments.
        viewModel.onListenClick(activity, episodeId, storyTextId, params)
    }

    /**
     * Builds and stores an inactive player session for the fragment's story. A LoadFailure or any
     * thrown AppError shows a formatted error on the player view, sets the overlay state to 519
     * when an overlay exists, and logs under VideoActivity.
     */
    suspend fun loadStoryEnd(fragment: FullScreenVideoFragment) {
        try {
            val targetStoryTextId = fragment.storyTextId
            fragment.story = (fragment.episodesRepository.value as ParseStoryRepository).getStoryByTextIdCacheFirst(targetStoryTextId)
            // A null cache-first lookup ends the method without touching the player or showing an
            // error.
            val story = fragment.story ?: return
            fragment.chapters = (fragment.videoPlayerFactory.value as ChapterSource).loadChapters(story)
            when (val res = (fragment.getVideoLinkUseCase.value as GetVideoLinkUseCase).execute(fragment.videoSource.value as VideoSource)) {
                is LoadSuccess -> {
                    // Direct links play with the story's text id and title. Episode sources also
                    // get the episode number and the fragment's hide and show end-view callbacks.
                    val session = when (val source = fragment.videoSource.value as VideoSource) {
                        is DirectVideoSource -> fragment.playerFactory()
                            .createForLink(source.link, story.textId, story.title, res.value as String, fragment.startParameters)
                        is EpisodeVideoSource -> fragment.playerFactory().createForEpisode(
                            story,
                            source.episodeId,
                            fragment.episodeNumber,
                            res.value as String,
                            fragment.startParameters,
                            fragment::hideEpisodeEndView,
                            fragment::showEpisodeEndView,
                            PlayerCallback(0),
                            null
                        )
                    }
                    session.attach(fragment.binding.playerView as PlayerView)
                    // The session is attached to the view but left inactive, then kept as
                    // activePlayer.
                    session.setActive(false)
                    fragment.activePlayer = session
                }
                is LoadFailure -> {
                    val error = res.error
                    val playerView = fragment.binding.playerView as PlayerView
                    val context = fragment.requireContext()
                    playerView.setCustomErrorMessage(ErrorMessageFormatter.format(error, context))
                    val overlay = fragment.playerOverlay
                    if (overlay != null) {
                        (overlay.controller as OverlayController).setState(519)
                    }
                    AppLogger.logError("VideoActivity", res.error)
                }
            }
        } catch (e: AppError) {
            val playerView = fragment.binding.playerView as PlayerView
            val context = fragment.requireContext()
            playerView.setCustomErrorMessage(ErrorMessageFormatter.format(e, context))
            val overlay = fragment.playerOverlay
            if (overlay != null) {
                (overlay.controller as OverlayController).setState(519)
            }
            AppLogger.logError("VideoActivity", e)
        }
    }

    suspend fun checkStartStory(
        viewModel: OnboardingController,
        storyId: String
    ) {
        val story = (viewModel.stories.value as ParseStoryRepository).getStoryByTextIdCacheFirst(storyId)
        val progress = ReadingProgressParser.parse(story.progressData)
        // Without parsed progress the check starts from chapter 0.
        val chapterIndex = progress?.chapterIndex ?: 0
        val episodes = (viewModel.episodes.value as ChapterSource).loadChapters(story)

        // An index past the list gives null here, so index 5 with 3 chapters ends in the last
        // throw.
        val startEpisode = episodes.getOrNull(chapterIndex)

        val hasSubscription =
            (viewModel.premiumStatus.value as PremiumStatusManager).isPremium() ||
                    (viewModel.premiumStatus.value as PremiumStatusManager).state.value.hasSubscription

        // The first chapter is always allowed, a later one must be free or the user must have
        // premium or a subscription, and in every case the chapter must have content.
        if (
            startEpisode != null &&
            (chapterIndex == 0 || startEpisode.isFree || hasSubscription) &&
            startEpisode.content.isNotEmpty()
        ) {
            // Only a ChapterReleased result passes, and even then a gate still waiting for access
            // fails the check. Returning normally means the story can start.
            if ((viewModel.releaseResolver.value as ChapterReleaseResolver).resolve(story.id, startEpisode, progress) is ChapterReleased) {
                if ((viewModel.episodeGate.value as EpisodeGate).isWaitingForAccess()) {
                    throw IllegalStateException("Start story is waiting for episode access")
                }
            } else {
                throw IllegalStateException("Start story episode has not been released")
            }
        } else {
            throw IllegalStateException("Start story has no accessible readable episode")
        }
    }

    suspend fun hideAfterDelay(
        ratingState: MutableState<Int>, rating: Int,
        onSkipSubmit: () -> Unit,
        state: MutableState<RateDialogAction>,
        onRated: (Int) -> Unit
    ) {
        // The chosen rating is stored before the one-second pause, so the dialog can show it
        // meanwhile.
        ratingState.value = rating
        delay(1000)
        // Only exactly 4 takes the skip path, and any other value, 5 included, shows ThankYou and
        // is reported through onRated.
        if (rating == 4) {
            onSkipSubmit()
        } else {
            state.value = RateDialogAction.ThankYou
            onRated(rating)
        }
    }
}
