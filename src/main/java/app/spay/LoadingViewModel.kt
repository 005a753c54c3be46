package app.spay

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import spay.sdk.view.SPayTextView

/** spay_layout_loading (LoadingFragment): the views its createBinding keeps, in that order. */
class LoadingBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val localSessionId: SPayTextView,
    @JvmField val spinnerGroup: Group,
    @JvmField val loadingIndicator: LottieAnimationView,
    @JvmField val loadingText: SPayTextView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

/** What the loading screen shows: the local session's id, the loading text and whether the spinner shows. */
data class LoadingUiState(
    @JvmField val localSessionId: String?,
    @JvmField val loadingText: String?,
    @JvmField val spinnerVisible: Boolean,
)

/**
 * The loading screen's view model: the state it shows while the SDK loads (spinner on, no texts until the
 * session gives them), and its events (none is sent while the screen only waits).
 */
class LoadingViewModel : ViewModel() {
    val uiState = MutableStateFlow(LoadingUiState(null, null, true))

    val events: Flow<Any?> = MutableSharedFlow()
}

/** The lottie animation that the loading screen loads by its asset name. */
class LottieSource(@JvmField val assetName: String)

/** The loading indicator's load of an animation, under the name the loading screen calls. */
fun LottieAnimationView.c(source: LottieSource) = setAnimation(source.assetName)

/** LoadingFragment's collector of its ui state: shows each state on the screen's binding. */
internal class LoadingCollectBlock(
    @JvmField val owner: Any?,
    @JvmField val flow: Flow<*>,
    completion: Continuation<*>?,
    @JvmField val fragment: LoadingFragment,
    @JvmField val context: Context,
) : Function2<Any?, Continuation<Any?>, Any?> {

    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Unit = {
            flow.collect { value -> show(value as LoadingUiState) }
        }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }

    private fun show(state: LoadingUiState) {
        val binding = fragment._binding ?: throw BindingErrors.notAttached
        binding.localSessionId.text = state.localSessionId.orEmpty()
        binding.loadingText.text = state.loadingText.orEmpty()
        binding.spinnerGroup.visibility = if (state.spinnerVisible) View.VISIBLE else View.GONE
    }
}
