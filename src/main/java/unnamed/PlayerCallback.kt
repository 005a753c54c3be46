/*
 * Routes media callbacks to the chat fragment by mode. Mode 0 stores the metadata duration as
 * playbackStartTime, or -1 when there is no media id. Mode 1 handles playback state: it keeps the
 * screen awake only while playing and drives episode advance or finish. Any other mode calls
 * touchCallback when its Boolean is true.
 */
package unnamed

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.WindowManager
import unnamed.MediaChangeListener as ChangeListener

class PlayerCallback(
  val player: ChatFragment,
  val mode: Int
) : ChangeListener {
	override fun onResult(o: Any?) {
		when (mode) {
			0 -> {
				val metadata = o as MediaMetadataCompat
				player.playbackStartTime =
					when (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).isNullOrEmpty()) {
						true -> -1L
						else -> metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
					}
			}
			1 -> {
				val state = o as PlaybackStateCompat
				if (state.state != PlaybackStateCompat.STATE_STOPPED) {
					// Any state other than stopped cancels and drops the pending playback job.
					player.playbackJob?.cancel(null)
					player.playbackJob = null
				}
				val mediaId = state.extras?.getString("fenbenor.me.audio.MEDIA_ID")
				val storyPlaying = player.isCurrentStoryPlaying(state)
				// Keep the screen on only while playing
				when (state.state) {
					PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_PAUSED -> {
						player.mainActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
					}
					PlaybackStateCompat.STATE_PLAYING -> {
						player.mainActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
					}
				}
				if (storyPlaying && !player.isBlocked && player.episodeItemsList.isNotEmpty()) {
					// The fetch mode is the media id's text after its first colon (the whole id if
					// it has none), matched by enum name; no match skips all timeline handling.
					val fetchMode = FetchMode.entries.find { it.name == mediaId?.substringAfter(":") }
					if (fetchMode != null) {
						player.audioTimeline?.fetchMode = fetchMode
						when (state.state) {
							PlaybackStateCompat.STATE_STOPPED -> {
								val playbackStartTime = player.playbackStartTime
								// A stop ends the episode only when the position equals a positive
								// stored duration and this media id differs from the last one. For
								// example, duration 90000, position 90000 and a new id qualify.
								val shouldStartPlaying = state.position == playbackStartTime && playbackStartTime > 0
								val freshEpisodePlayback = shouldStartPlaying && player.lastMediaId != mediaId
								if (freshEpisodePlayback) {
									player.lastMediaId = mediaId
									player.advanceIfTimelineReached(state.position, false)
									if (player.isChatVisible()) {
										// When the timer prompt applies, the episode finishes only
										// if isPresent accepts the story's last read time;
										// otherwise it finishes at once.
										if (player.shouldShowTimerPrompt()) {
											val progress = StoryProgressUtils.getStoryProgress(player.storyData!!.storyId())
											val timerStarted = isPresent(progress?.lastReadTime)
											if (timerStarted) {
												player.finishEpisode(
													if (fetchMode == FetchMode.voiceActing) ListenMode.listen_auto else ListenMode.listen
												)
											}
										} else {
											player.finishEpisode(
												if (fetchMode == FetchMode.voiceActing) ListenMode.listen_auto else ListenMode.listen
											)
										}
									}
								}
							}
							PlaybackStateCompat.STATE_PAUSED -> {
								player.advanceIfTimelineReached(state.position, false)
							}
							PlaybackStateCompat.STATE_PLAYING -> {
								// The flag passed is false exactly when the extras mark a position
								// discontinuity.
								player.advanceIfTimelineReached(state.position, !(state.extras?.getBoolean("fenbenor.me.audio.POSITION_DISCONTINUITY") == true))
							}
						}
					}
				}
				player.updatePlaybackState(state, storyPlaying)
			}
			else -> {
				val closeComplete = o as Boolean
				if (closeComplete) {
					player.touchCallback()
				}
			}
		}
	}
}
