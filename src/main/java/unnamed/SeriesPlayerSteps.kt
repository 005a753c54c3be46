package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/*
 * The steps of the series screen (VideoSeriesFragment) around its player model.
 */

/** The series screen's player model, as the list's coroutine (SuspendBlock2's case 1) reads it. */
fun VideoSeriesFragment.getPlayerController(): SeriesPlayerModel = playerController
