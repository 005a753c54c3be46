/*
 * Configures an app bar's toolbar, title and optional subtitle and progress views for one screen.
 * bindState and bindChatState take the views from a binding and pass them to applyState.
 * bindChatState also supplies the subtitle views and the Chat screen. applyState always installs a
 * double-tap-to-top touch listener, an elevation animator and back navigation. It then adjusts
 * visibility and backgrounds according to ScreenSource.
 */
package unnamed

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import kotlin.jvm.internal.Ref
import fenbenor.me.MainActivity
import fenbenor.me.R

@SuppressLint("ClickableViewAccessibility")
object ToolbarStateHelper {
    lateinit var menu: DotsMenuHelper
    
    fun bindState(binding: LayoutAppBarBinding, activity: MainActivity, state: ScreenSource) {
        applyState(
            this,
            binding.toolbar as Toolbar,
            binding.appBar as AppBarLayout,
            binding.title,
            state = state,
            activity = activity,
        )
    }
    
    fun bindChatState(binding: ActivityBinding, activity: MainActivity) {
        val state = ScreenSource.Chat
        applyState(
            this,
            binding.toolbar as Toolbar,
            binding.appBar as AppBarLayout,
            binding.title,
            binding.subtitleContainer,
            binding.subtitle as TextView,
            binding.progress as ProgressBar,
            activity = activity,
            state = state,
        )
    }
    
    @SuppressLint("ClickableViewAccessibility")
    fun applyState(
        helper: ToolbarStateHelper,
        toolbar: Toolbar,
        appBarLayout: AppBarLayout,
        titleView: TextView,
        subtitleContainer: LinearLayout? = null,
        subtitleView: TextView? = null,
        progressBar: ProgressBar? = null,
        activity: MainActivity,
        state: ScreenSource,
    ) {
        // Holds the time of the previous ACTION_DOWN across listener calls. It starts at 0, so the
        // first touch never triggers a scroll.
        val button = Ref.LongRef()
        toolbar.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val millis = System.currentTimeMillis()
                val diff = millis - button.element
                // Two presses less than 300 ms apart scroll the content list to the top; for
                // example, downs at 1000 and 1250 ms.
                if (diff < 300) {
                    activity.binding.ryContent.scrollToPosition(0)
                }
                button.element = millis
            }
            // Returning false leaves the event unconsumed, so normal toolbar handling still runs.
            false
        }
        appBarLayout.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            activity,
            R.animator.app_bar_elevation_on,
        )
        toolbar.setNavigationOnClickListener { activity.onNavigateUp() }
        when (state) {
            ScreenSource.Tree -> {
                titleView.isVisible = false
            }
            ScreenSource.Settings -> {
                titleView.isVisible = false
                appBarLayout.setBackgroundResource(R.color.transparent)
            }
            ScreenSource.Player -> {
                titleView.isVisible = false
                toolbar.setBackgroundResource(R.color.black)
                toolbar.navigationIcon =
                    activity.resources.getDrawable(R.drawable.ic_arrow_back, null)
                // The Player screen shows its subtitle and progress only when this preference
                // equals "test"; a missing key counts as off.
                val playerTsEnabled =
                    activity.settings.prefs.getString("episodeProgressEnabled", null) == "test"
                val layoutParams = subtitleContainer?.layoutParams as? CollapsingParams
                // The scroll flags switch between 0 and 5 with the preference, and a container
                // whose params are not CollapsingParams is skipped.
                layoutParams?.scrollFlags = if (playerTsEnabled) 0 else 5
                subtitleView?.isVisible = playerTsEnabled
                progressBar?.isVisible = playerTsEnabled
            }
            // These screens keep only the shared setup.
            ScreenSource.Chat, ScreenSource.Cover, ScreenSource.Other -> Unit
        }
    }
}
