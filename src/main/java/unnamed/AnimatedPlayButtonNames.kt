package unnamed

import android.animation.ValueAnimator
import fenbenor.me.features.audio.presentation.AnimatedPlayButton

/* AnimatedPlayButton's shimmer under the names the cover header (StoryCoverAdapter) restarts it by. */

val AnimatedPlayButton.startValue: Float get() = startOffset

val AnimatedPlayButton.endValue: Float get() = endOffset

val AnimatedPlayButton.animationDuration: Long get() = durationMillis

val AnimatedPlayButton.updateListener: ValueAnimator.AnimatorUpdateListener get() = shimmerUpdater
