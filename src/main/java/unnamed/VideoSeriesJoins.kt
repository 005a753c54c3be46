package unnamed

import android.view.View
import android.widget.FrameLayout

/*
 * What the video series screen (VideoSeriesFragment) calls under its own names.
 */

/** A message over a view (the app's snackbar, SnackbarHelper), as the series screen calls it. */
fun Toast2.show(message: String, view: View, anchor: FrameLayout?) = SnackbarHelper.show(message, view, anchor)
