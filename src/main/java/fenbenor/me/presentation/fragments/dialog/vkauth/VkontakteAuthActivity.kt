/*
 * Hosts the VK ID sign-in screen and returns either an access token or a failure reason to its
 * caller. onCreate publishes early failures into the view model's result flow when a logout is
 * still pending or another request holds ActiveRequestGuard. Otherwise it stores the guard on the
 * view model and starts authorization in OAuthFlowHandler.authScope. Outcomes from the flow are
 * handled in handleResult, and the finished flag lets only the first terminal result set the
 * activity result.
 */
package fenbenor.me.presentation.fragments.dialog.vkauth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import unnamed.ActiveRequestGuard
import unnamed.AnalyticsTracker
import unnamed.AppUtils
import unnamed.OAuthFailure as AuthFailureReason
import unnamed.EventName
import unnamed.FailureCode
import unnamed.GuardToken
import unnamed.HandledState
import unnamed.SearchDataSource
import unnamed.TrackedEvent
import unnamed.VkProviderResult
import unnamed.addBackPressedHandler
import fenbenor.me.R

class VkontakteAuthActivity : AppCompatActivity() {
    /** The view model's lazy, as the screen's result collector (VkontakteAuthLauncher) reaches it. */
    val viewModelLazy = viewModels<OAuthFlowHandler>()
    private val viewModel: OAuthFlowHandler by viewModelLazy
    /**
     * Flips once, so setResult and finish run only for the first terminal result, whether it comes
     * from the flow, a back press or the restore check.
     */
    private val finished = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vk_auth)
        // Back press reports cancellation through the view model, so the screen ends through the
        // same result flow.
        onBackPressedDispatcher.addBackPressedHandler(this) { viewModel.completeFailure(AuthFailureReason.CANCELLED, FailureCode.CANCELLED) }
        lifecycle.coroutineScope.launch {
            viewModel.resultFlow.collect { result -> handleResult(result) }
        }
        // After recreation, a RESTORED flow value is reported as a redirect failure, and the
        // screen ends with CONFIGURATION instead of starting again.
        if (savedInstanceState != null && viewModel.resultFlow.value == VkProviderResult.RESTORED) { AnalyticsTracker.launchEvent(TrackedEvent(EventName.OAUTH_FAILED, FailureCode.REDIRECT_FAILED)); finishWithFailure(AuthFailureReason.CONFIGURATION); return }
        val value = viewModel
        val handledState = value.handledState
        val mutableResultFlow = value.mutableResultFlow
        // The view model's started flag lets only the first onCreate for it begin a flow; later
        // recreations only collect results.
        if (!value.started.compareAndSet(false, true)) return
        val context = AppUtils.getAppContext()
        // A logout that has not finished yet blocks a new sign-in; retry it and fail this attempt.
        if (context.applicationContext.getSharedPreferences("vkid_logout", Context.MODE_PRIVATE)
                .getString("pending_token_fingerprint", null) != null
        ) {
            val logoutContext = AppUtils.getAppContext()
            val string = logoutContext.applicationContext.getSharedPreferences("vkid_logout", Context.MODE_PRIVATE)
                .getString("pending_token_fingerprint", null)
            if (string != null) {
                try {
                    // Enqueue errors are ignored, so this attempt still fails with LOGOUT_PENDING.
                    VkIdLogoutWorker.manager.enqueueLogout(logoutContext, string)
                } catch (e: Exception) {
                }
            }
            handledState.set(HandledState.HANDLED)
            AnalyticsTracker.launchEvent(TrackedEvent(EventName.OAUTH_FAILED, FailureCode.LOGOUT_PENDING))
            mutableResultFlow.value = VkProviderResult.Failure(AuthFailureReason.PROVIDER)
            return
        }
        val guard = GuardToken(28)
        // This is the same guard the logout worker takes; while it is held, sign-in fails with
        // SDK_AUTH_IN_PROGRESS.
        if (!ActiveRequestGuard.current.compareAndSet(null, guard)) {
            handledState.set(HandledState.HANDLED)
            AnalyticsTracker.launchEvent(TrackedEvent(EventName.OAUTH_FAILED, FailureCode.SDK_AUTH_IN_PROGRESS))
            mutableResultFlow.value = VkProviderResult.Failure(AuthFailureReason.PROVIDER)
            return
        }
        value.guard = guard
        mutableResultFlow.value = VkProviderResult.Loading
        AnalyticsTracker.launchEvent(TrackedEvent(EventName.AUTH_STARTED, null))
        AnalyticsTracker.launchEvent(TrackedEvent(EventName.PROVIDER_SELECTED_AUTOMATIC, null))
        val scope = OAuthFlowHandler.authScope
        // The authorize job is kept in authJob, and watchAuthorization runs as a separate
        // coroutine in the same scope.
        value.authJob = scope.launch { value.authorize() }
        scope.launch { value.watchAuthorization() }
    }

    /** Acts on where the sign-in stands: starts VK ID's controller, or ends the screen with its answer. */
    fun handleResult(result: VkProviderResult) {
                // Started hands VK ID's controller and this lifecycle to the view model, and any
                // exception there becomes a CONTROLLER_FAILED failure. Success returns the token
                // in vk_access_token, and Loading and other states are ignored.
                when (result) {
                    is VkProviderResult.Started -> try { viewModel.startAuthorizationIfNeeded(result.controller, lifecycle) } catch (e: Exception) { viewModel.completeFailure(AuthFailureReason.PROVIDER, FailureCode.CONTROLLER_FAILED) }
                    is VkProviderResult.Success -> { if (finished.compareAndSet(false, true)) { setResult(RESULT_OK, Intent().putExtra("vk_access_token", result.token)); finish() } }
                    is VkProviderResult.Failure -> finishWithFailure(result.reason)
                    else -> Unit
                }
    }

    private fun finishWithFailure(reason: AuthFailureReason) {
        if (!finished.compareAndSet(false, true)) return
        setResult(RESULT_FAILED, Intent().putExtra("auth_failure_reason", reason.code))
        finish()
    }

    /**
     * This has the same value, 0, as Activity.RESULT_CANCELED, so callers learn the reason from
     * the auth_failure_reason extra.
     */
    companion object { const val RESULT_FAILED = 0 }
}
