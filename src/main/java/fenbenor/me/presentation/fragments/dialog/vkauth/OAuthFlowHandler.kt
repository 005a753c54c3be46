package fenbenor.me.presentation.fragments.dialog.vkauth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.work.Operation
import com.vk.id.AccessToken
import com.vk.id.VKID
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.VKIDAuthCallback
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import android.content.Context
import kotlin.coroutines.resume
import unnamed.ActiveRequestGuard
import unnamed.AnalyticsTracker
import unnamed.AppUtils
import unnamed.EventName
import unnamed.FailureCode
import unnamed.GuardToken
import unnamed.HandledState
import unnamed.OAuthFailure
import unnamed.TrackedEvent
import unnamed.VkIdLogoutManager
import unnamed.VkProviderResult

/**
 * VkontakteAuthActivity's view model: it runs one VK ID sign-in and publishes where it stands in
 * [resultFlow]. The activity lets the sign-in through [ActiveRequestGuard] and starts [authorize]
 * and [watchAuthorization] in [authScope], which outlives the screen; only the first outcome
 * ([handledState]) is delivered, and the guard is freed when the sign-in ends.
 */
class OAuthFlowHandler : ViewModel() {
    val mutableResultFlow = MutableStateFlow<VkProviderResult>(VkProviderResult.RESTORED)
    val resultFlow: StateFlow<VkProviderResult> = mutableResultFlow.asStateFlow()
    val handledState = AtomicReference(HandledState.PENDING)

    /** Set once the sign-in was started, so a recreated screen does not start it again. */
    val started = AtomicBoolean(false)

    /** The guard this sign-in holds, set by the screen. */
    @Volatile var guard: GuardToken? = null

    @Volatile var authJob: Job? = null

    private val controllerStarted = AtomicBoolean(false)

    /** Prepares the sign-in and waits for VK ID's answer once a screen has started it. */
    suspend fun authorize() {
        try {
            val outcome = suspendCancellableCoroutine<Any> { continuation ->
                val callback = object : VKIDAuthCallback {
                    override fun onAuth(accessToken: AccessToken) {
                        if (continuation.isActive) continuation.resume(accessToken)
                    }

                    override fun onFail(fail: VKIDAuthFail) {
                        if (continuation.isActive) continuation.resume(fail)
                    }
                }
                mutableResultFlow.value = VkProviderResult.Started(VkAuthController(callback))
            }
            when (outcome) {
                is AccessToken -> completeSuccess(outcome.token)
                is VKIDAuthFail -> completeFailure(failureOf(outcome), codeOf(outcome))
            }
        } finally {
            releaseGuard()
        }
    }

    /** Waits for the sign-in to end; one that ended without an outcome fails as the provider's. */
    suspend fun watchAuthorization() {
        authJob?.join()
        completeFailure(OAuthFailure.PROVIDER, FailureCode.UNKNOWN)
    }

    /** Opens the sign-in on [lifecycle] the first time a screen sees it started. */
    fun startAuthorizationIfNeeded(controller: VkAuthController, lifecycle: Lifecycle) {
        if (!controllerStarted.compareAndSet(false, true)) return
        controller.start(lifecycle)
    }

    /** Ends the sign-in as failed for [reason] and reports [code], unless it already ended. */
    fun completeFailure(reason: OAuthFailure, code: FailureCode) {
        if (!handledState.compareAndSet(HandledState.PENDING, HandledState.HANDLED)) return
        authJob?.cancel()
        releaseGuard()
        AnalyticsTracker.launchEvent(TrackedEvent(EventName.OAUTH_FAILED, code))
        mutableResultFlow.value = VkProviderResult.Failure(reason)
    }

    private fun completeSuccess(token: String) {
        if (!handledState.compareAndSet(HandledState.PENDING, HandledState.HANDLED)) return
        releaseGuard()
        mutableResultFlow.value = VkProviderResult.Success(token)
    }

    private fun releaseGuard() {
        guard?.let { ActiveRequestGuard.release(it) }
    }

    override fun onCleared() {
        authJob?.cancel()
        releaseGuard()
    }

    companion object {
        /** The sign-in runs here, so a screen recreated meanwhile still gets its outcome. */
        val authScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        fun failureOf(fail: VKIDAuthFail): OAuthFailure = when (fail) {
            is VKIDAuthFail.Canceled -> OAuthFailure.CANCELLED
            is VKIDAuthFail.NoBrowserAvailable -> OAuthFailure.NO_BROWSER
            is VKIDAuthFail.FailedRedirectActivity -> OAuthFailure.CONFIGURATION
            is VKIDAuthFail.FailedApiCall, is VKIDAuthFail.FailedOAuth, is VKIDAuthFail.FailedOAuthState -> OAuthFailure.PROVIDER
        }

        fun codeOf(fail: VKIDAuthFail): FailureCode = when (fail) {
            is VKIDAuthFail.Canceled -> FailureCode.CANCELLED
            is VKIDAuthFail.NoBrowserAvailable -> FailureCode.NO_BROWSER
            is VKIDAuthFail.FailedRedirectActivity -> FailureCode.REDIRECT_FAILED
            is VKIDAuthFail.FailedApiCall -> FailureCode.PROVIDER_API_FAILED
            is VKIDAuthFail.FailedOAuth -> FailureCode.OAUTH_REJECTED
            is VKIDAuthFail.FailedOAuthState -> FailureCode.OAUTH_STATE_INVALID
        }
    }
}

/** Opens a prepared VK ID sign-in on a screen's lifecycle; the answer goes to the view model. */
class VkAuthController internal constructor(private val callback: VKIDAuthCallback) {
    fun start(lifecycle: Lifecycle) {
        VKID.instance.authorize(object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = lifecycle
        }, callback)
    }
}

/** The app context as the sign-in screen reads it. */
internal fun AppUtils.Companion.getAppContext(): Context = appContext

/** Queues the revoke of the pending token [fingerprint] (the screen retries it before a sign-in). */
internal fun VkIdLogoutManager.enqueueLogout(context: Context, fingerprint: String): Operation =
    VkIdLogoutManager.enqueueRevokeWork(context, fingerprint)
