/*
 * Hosts a video player fragment for a URL taken from the launching intent, and reports ad progress
 * to the active ad's tracker as the activity moves between background and foreground. onCreate
 * passes the URL to a fragment factory and adds the fragment only when it is not already present.
 * onPause and onResume launch coroutines on a main-thread scope, and onDestroy cancels that scope.
 * The first onResume after creation is skipped, so INPROGRESS is only reported when the activity
 * returns from a pause.
 */
package com.draratix.android.sdk.videoplayer

import adprogress.DefaultAdProgressTracker
import adstate.ActiveAdState
import adstate.AdStateHolder
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.draratix.android.R
import com.draratix.android.sdk.analytics.AdProgressState
import com.draratix.android.sdk.utility.DraraTixLog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import videoplayer.VideoPlayerFragment
import videoplayer.VideoPlayerFragmentFactory

class DraraTixVideoPlayerActivity : FragmentActivity(), CoroutineScope {

    /**
     * Delegates to the MainScope below, so each launch in this class runs on the main thread and
     * is cancelled together with the activity.
     */
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    private val scope: CoroutineScope = MainScope()
    /**
     * True until the first onResume, which follows creation rather than a return from the
     * background.
     */
    private var skipNextResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        val videoUrl = intent.getStringExtra("com.draratix.android.VIDEO_URL")
        if (videoUrl == null) {
            DraraTixLog.d("URL argument was not passed to DraraTixVideoPlayerActivity")
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        val fragmentManager = supportFragmentManager
        // Set before super.onCreate, because fragments are restored there and must be built
        // through this factory to receive the URL.
        fragmentManager.fragmentFactory = VideoPlayerFragmentFactory(videoUrl)

        super.onCreate(savedInstanceState)

        // Don't allow recreation of the video player activity
        if (savedInstanceState != null) {
            finish()
        }

        setContentView(R.layout.activity_video_player)

        // The tag lookup keeps a second player fragment from being added when one already exists
        // in the manager.
        if (fragmentManager.findFragmentByTag(VideoPlayerFragment::class.java.simpleName) as VideoPlayerFragment? == null) {
            val fragment =
                fragmentManager.fragmentFactory.instantiate(VideoPlayerFragment::class.java.classLoader!!, VideoPlayerFragment::class.java.name)
            fragmentManager.beginTransaction()
                .add(R.id.video_player_container,
                    fragment,
                    VideoPlayerFragment::class.java.simpleName
                )
                .commit()
            fragment as VideoPlayerFragment
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // A finishing activity is leaving rather than going to the background, so no BACKGROUNDED
        // state is sent.
        if (isFinishing) {
            return
        }

        // Does nothing when no ad is active or the ad has no controller or tracker. The tracker
        // must be a DefaultAdProgressTracker, or the cast throws.
        launch {
            (AdStateHolder.current as? ActiveAdState)?.viewController?.adProgressTracker?.let {
                (it as DefaultAdProgressTracker).sendProgressState(AdProgressState.BACKGROUNDED)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (skipNextResume) {
            skipNextResume = false
            return
        }

        launch {
            (AdStateHolder.current as? ActiveAdState)?.viewController?.adProgressTracker?.let {
                (it as DefaultAdProgressTracker).sendProgressState(AdProgressState.INPROGRESS)
            }
        }
    }
}
