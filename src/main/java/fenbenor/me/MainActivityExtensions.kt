package fenbenor.me

import android.view.ViewGroup
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import unnamed.ComposeViewContent

/*
 * Calls that MainActivity makes on library types in the form its code gives them: a job's state
 * read as functions, the launch that waits for the activity, compiled composable content, and the
 * snackbar's content layout.
 */

fun Job.isActive(): Boolean = isActive

fun Job.isCancelled(): Boolean = isCancelled

/** Starts [block] once the activity is started (and suspends it while the activity is stopped). */
@Suppress("DEPRECATION")
fun LifecycleCoroutineScope.launchWhenReady(block: suspend CoroutineScope.() -> Unit): Job = launchWhenStarted(block)

/** Sets the view's content to a composable lambda in the Compose compiler's form. */
fun ComposeView.setContent(content: ComposableLambda) = ComposeViewContent.set(this, content)

/** The snackbar's layout, whose first child holds its text and action. */
val Snackbar.contentView: ViewGroup
    get() = view as ViewGroup
