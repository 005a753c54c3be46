/*
 * Immutable data class grouping a player screen's title, image, button state, progress, time
 * labels and flags.
 */
package unnamed

import android.graphics.Bitmap

data class StateData(
    val title: String?,
    val mediaImage: Bitmap?,
    val button: PlayerStates,
    val audioProgress: Float?,
    val elapsedTime: String,
    val duration: String,
    val audioThumbVisible: Boolean,
    val loading: Boolean,
)
