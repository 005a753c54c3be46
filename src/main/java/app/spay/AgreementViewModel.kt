package app.spay

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.FlowAdapter

/** What the agreement screen tells its view model. */
enum class AgreementAction { SCREEN_STARTED, SCREEN_STOPPED, SHARE_CLICKED, RETURN_CLICKED }

/** What the agreement screen does once: share its page, or open a link the page follows. */
sealed class AgreementEvent {
    class Share(@JvmField val url: String) : AgreementEvent()

    class OpenLink(@JvmField val url: String) : AgreementEvent()
}

/** The agreement screen's command: return closes it. */
object CloseAgreement

/**
 * The bnpl agreement's view model: state is the agreement page's address (none until the order's
 * plan names one), share hands the page on, return closes the screen, and a link that the page
 * follows opens outside the screen.
 */
class AgreementViewModel : ViewModel() {
    val state = MutableStateFlow<String?>(null)

    val events = MutableSharedFlow<AgreementEvent>(extraBufferCapacity = 1)

    val commands = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    fun dispatch(action: AgreementAction) {
        when (action) {
            AgreementAction.SHARE_CLICKED -> state.value?.let { events.tryEmit(AgreementEvent.Share(it)) }
            AgreementAction.RETURN_CLICKED -> commands.tryEmit(CloseAgreement)
            AgreementAction.SCREEN_STARTED, AgreementAction.SCREEN_STOPPED -> Unit
        }
    }

    /** A link that the agreement page follows opens outside the screen. */
    fun processUrl(url: String) {
        events.tryEmit(AgreementEvent.OpenLink(url))
    }
}

/** The agreement screen's buttons: kind 0 shares, kind 1 returns. */
class AgreementClickListener(private val fragment: AgreementFragment, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        fragment.getViewModel().dispatch(if (kind == 0) AgreementAction.SHARE_CLICKED else AgreementAction.RETURN_CLICKED)
    }
}

/** The agreement page's client: the links it follows go to the URL callback instead of the page. */
class WebClientGate(
    private val fragment: AgreementFragment,
    private val urlCallback: (String) -> Unit,
    private val kind: Int,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        urlCallback(request?.url?.toString() ?: return false)
        return true
    }
}

/**
 * Collects one of the agreement view model's streams while the screen is started: variant 0 is
 * the state, 1 the commands, 2 the events (see [FragmentStateCollector]).
 */
class LifecycleFlowObserver(
    private val fragment: AgreementFragment,
    private val flow: FlowAdapter,
    completion: Continuation<*>?,
    private val owner: AgreementFragment,
    private val variant: Int,
) : Function2<Any?, Continuation<Any?>, Any?> {
    override fun invoke(scope: Any?, continuation: Continuation<Any?>): Any? {
        val body: suspend () -> Unit = {
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                suspendCoroutineUninterceptedOrReturn<Any?> { FlowCollectionCoroutine(flow, it, fragment, variant).invoke(this, it) }
            }
        }
        return body.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** Shows what the agreement view model hands the screen (see [LifecycleFlowObserver] for the cases). */
class FragmentStateCollector(private val fragment: AgreementFragment, private val caseIndex: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> if (value is String) fragment.currentBinding?.spaySlbaWvContent?.loadUrl(value)
            1 -> if (value == CloseAgreement) fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> when (value) {
                is AgreementEvent.Share -> fragment.startActivity(
                    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, value.url), null)
                )
                is AgreementEvent.OpenLink -> try {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value.url)))
                } catch (e: ActivityNotFoundException) {
                    Unit
                }
            }
        }
    }
}
