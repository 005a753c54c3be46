/*
 * Suspending helpers that carry out follow-up steps of screen actions: picking an ad placement,
 * loading a cover before navigating, reflecting a story's stored download state on a menu item,
 * and finishing animations or press interactions. None of them share state, and each takes what it
 * needs as parameters or receivers.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout
import fenbenor.me.entities.Cover

suspend fun showEpisodeAd(condition: Boolean, bannerView: ConstraintLayout, fullscreenBg: FrameLayout, adManager: Lazy<AdManager>) {
    if (condition) {
        adManager.value.showBanner(bannerView)
    } else {
        adManager.value.showOnLaunch(adView = fullscreenBg, location = "start_episode")
    }
}

suspend fun DotsMenuHelper.launchAction(cover: Cover, isFirst: Boolean, onComplete: (resultCode: Int, data: Intent?) -> Unit) {
    // isFirst selects REFRESH as the source, otherwise DOWNLOAD.
    val request = CoverRequest(DotsMenuHelper.toShareParams(cover), if (isFirst) CoverSource.REFRESH else CoverSource.DOWNLOAD)
    // Any result other than LoadSuccess still reports RESULT_OK with null data.
    if (startStoryDownloadUseCase.load(request) is LoadSuccess) {
        router.openCover(cover, null)
    } else {
        onComplete(Activity.RESULT_OK, null)
    }
}

suspend fun DotsMenuHelper.bindStoryDownloadState(item: MenuItem, coverId: String, isFirst: Boolean) {
    // loadAll runs first so the cache map is filled before lookup; state is null when coverId has
    // no entry.
    downloadedStoryStorage.loadAll()
    val state = downloadedStoryStorage.cache.downloads.value[coverId]
    this@bindStoryDownloadState.bindDownloadState(item, state, isFirst)
}

suspend fun Animatable<Float, AnimationVector1D>.animateAndRun(visible: Boolean, callback: AnimationSpec<Float>, onComplete: () -> Unit) {
    // animateTo suspends until the animation finishes, so onComplete runs only after it.
    animateTo(if (visible) 1f else 0f, callback)
    onComplete()
}

suspend fun emitItem(stateRef: MutableState<PressInteraction.Press?>, isDependency: Boolean, flowCollector: MutableInteractionSource?) {
    // With no stored press nothing is emitted; otherwise it emits Release or Cancel and clears the
    // press, even when flowCollector is null.
    stateRef.value?.let {
        flowCollector?.emit(if (isDependency) PressInteraction.Release(it) else PressInteraction.Cancel(it))
        stateRef.value = null
    }
}
