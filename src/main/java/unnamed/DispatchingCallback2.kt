/*
 * Lets one class stand in for many single-argument callbacks, choosing the behaviour from
 * dispatchId on each invoke. Each branch casts target, and usually param, to the types its handler
 * expects, acts on them, and returns a result. Branches 0 to 3 update screens: they cancel a
 * pending authorization, reopen content, show an error screen or handle tab errors, and return
 * Unit. Branch 4 starts a timer. Branches 5 to 28 and the else branch hand off to static a
 * functions in other packages and return whatever those functions return.
 */
package unnamed

import android.os.CountDownTimer
import android.text.Spanned
import androidx.fragment.app.Fragment
import com.applovin.sdk.AppLovinAd
import com.monetization.ads.mediation.base.MediatedBidderTokenLoadListener
import com.yandex.mobile.ads.mediation.applovin.alg
import com.yandex.mobile.ads.mediation.applovin.alh
import com.yandex.mobile.ads.mediation.bigoads.baj
import com.yandex.mobile.ads.mediation.bigoads.bak
import com.yandex.mobile.ads.mediation.chartboost.cbi
import com.yandex.mobile.ads.mediation.chartboost.cbj
import com.yandex.mobile.ads.mediation.digitalturbine.dtn
import com.yandex.mobile.ads.mediation.inmobi.ims
import java.lang.ref.WeakReference
import sg.bigo.ads.api.BannerAd
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.NativeAd
import fenbenor.me.MainActivity
import fenbenor.me.R
import fenbenor.me.core.AppError
import fenbenor.me.core.NetworkError
import fenbenor.me.presentation.fragments.designv2.error.WhiteErrorFragment
import fenbenor.me.presentation.fragments.designv2.viewpager.ireading.IReadingFragment
import fenbenor.me.presentation.fragments.dialog.vkauth.VkontakteAuthActivity

// Runs the callback selected by dispatchId on target.
class DispatchingCallback2(
    val target: Any,
    val dispatchId: Int
) : (Any?) -> Any? {
    /**
     * Callers must pair dispatchId with a target and param of the types its branch casts to, or
     * the cast throws ClassCastException.
     */
    override operator fun invoke(param: Any?): Any? {
        return when (dispatchId) {
            0 -> {
                val activity = target as VkontakteAuthActivity
                // The outcome is set to cancelled only when both the status holder and the view
                // model's result are still idle, so a flow that already has an outcome is not
                // overwritten.
                if (activity.viewModel.statusHolder.status.value == VkAuthIdleState) {
                    val viewModel = activity.viewModel
                    if (viewModel.result.value == VkAuthIdleState) {
                        viewModel.complete(AuthOutcome.CANCELLED, AuthStatus.CANCELLED)
                    }
                }
                Unit
            }
            1 -> {
                val fragment = target as ContentListFragment
                // The list may be null, and the isNullOrEmpty check below treats null the same as
                // empty.
                val items = param as List<*>?
                val contentId = fragment.currentContentId()
                // With no current content id there is nothing to open, so the branch does nothing.
                if (contentId == null) {
                    Unit
                } else {
                    // Content is reopened when items exist, or under an IReadingFragment parent
                    // even with no items. An empty or null list under any other parent shows the
                    // empty state instead.
                    if (!items.isNullOrEmpty() || fragment.parentFragment is IReadingFragment) {
                        val parentFragment: Fragment? = fragment.parentFragment
                        val host = parentFragment as? ContentHost
                        val currentId = host?.currentContent()?.contentId()
                        // Reloading is skipped when the host already shows the same id. A parent
                        // that is not a ContentHost gives a null id, which never equals the
                        // non-null contentId, so the content is reopened.
                        if (currentId != contentId) {
                            fragment.clearContent()
                            fragment.openContent(contentId, null)
                        }
                    } else {
                        fragment.showEmptyState()
                    }
                    Unit
                }
            }
            2 -> {
                val fragment = target as WhiteErrorFragment
                val event = param as ErrorEvent?
                val token = event?.token
                // Only events whose token equals this fragment's errorScreenToken are applied, so
                // events meant for other error screens are ignored.
                if (token == fragment.errorScreenToken) {
                    // Type and details must be set before renderError and renderActions run,
                    // because both render from these fields.
                    fragment.errorType = if (event!!.isNetworkError) "INTERNET_ERROR_TYPE" else "OTHER_ERROR_TYPE"
                    fragment.errorDetails = event.details
                    fragment.renderError()
                    fragment.renderActions()
                }
                Unit
            }
            3 -> {
                val fragment = target as TabHostFragment
                val state = param as ScreenState
                when (state) {
                    // Non-error states need no handling in this branch.
                    InitialScreenState, is LoadingScreenState, is LoadedScreenState -> Unit
                    is ErrorScreenState -> {
                        val error: AppError = state.error
                        // An error that carries a retry action produces no UI from this branch.
                        if (state.retryAction != null) return Unit
                        if (fragment.selectedTabId == R.id.navigation_all_books) {
                            val entry = fragment.navController?.backStack?.currentEntry()
                            // On the all-books tab the error is shown only when the current
                            // back-stack entry is not already the error destination. A null
                            // controller, stack or entry counts as not being on it.
                            if (entry == null || entry.destination.id != R.id.navigation_error) {
                                if (error is NetworkError) {
                                    fragment.showNetworkError()
                                } else {
                                    fragment.showGenericError()
                                }
                                return Unit
                            }
                        }
                        // Control reaches this check when another tab is selected, or when the
                        // all-books tab is already on the error destination. The i-reading tab
                        // shows a message only when notifyUser is set, and nothing happens if
                        // mainActivity is null.
                        if (fragment.selectedTabId == R.id.navigation_i_reading && state.notifyUser) {
                            val messageRes = if (error is NetworkError) R.string.error_network_error
                            else R.string.error_something_went_wrong
                            val mainActivity: MainActivity? = fragment.mainActivity
                            mainActivity?.showMessage(fragment.getString(messageRes))
                        }
                        Unit
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                val timer: CountDownTimer = target as TickTimer
                timer.start()
                // This branch returns a DisposeAction built from the started timer and 16, not
                // Unit.
                DisposeAction(timer, 16)
            }
            // Branches 5 to 28 cast their arguments and pass them straight to a static a function,
            // returning its result unchanged.
            5 -> com.yandex.mobile.ads.mediation.digitalturbine.a0.a(
                target as com.yandex.mobile.ads.mediation.digitalturbine.b0, param as dtn
            )
            6 -> alh.a(target as alg, param as alg)
            7 -> com.monetization.ads.mediation.appopenad.b.a(
                target as com.monetization.ads.mediation.appopenad.b, param as yads.q74
            )
            8 -> com.yandex.mobile.ads.mediation.bigoads.b0.a(
                target as com.yandex.mobile.ads.mediation.bigoads.b0, param as BannerAd
            )
            9 -> yads.b76.a(target as yads.b76, param as yads.u66)
            10 -> bak.a(target as baj, param as baj)
            11 -> com.yandex.mobile.ads.mediation.bigoads.c.a(
                target as com.yandex.mobile.ads.mediation.bigoads.c, param as NativeAd
            )
            12 -> com.yandex.mobile.ads.mediation.mytarget.c.a(
                target as com.yandex.mobile.ads.mediation.mytarget.b, param as com.yandex.mobile.ads.mediation.mytarget.b
            )
            13 -> com.monetization.ads.mediation.interstitial.c.a(
                target as com.monetization.ads.mediation.interstitial.c, param as yads.q74
            )
            14 -> cbj.a(target as cbi, param as cbi)
            // Branches 15 and 16 need a Boolean param, branch 23 needs a WeakReference of any
            // type, and branch 24 passes param without a cast.
            15 -> yads.cs1.a(target as yads.et1, param as Boolean)
            16 -> yads.d22.a(target as yads.s22, param as Boolean)
            17 -> com.yandex.mobile.ads.mediation.applovin.e.a(
                target as com.yandex.mobile.ads.mediation.applovin.e, param as AppLovinAd
            )
            18 -> com.yandex.mobile.ads.mediation.vungle.e0.a(
                target as com.yandex.mobile.ads.mediation.vungle.e0, param as AdLoadResult
            )
            19 -> yads.e14.a(target as yads.e14, param as yads.sd4)
            20 -> com.yandex.mobile.ads.mediation.bigoads.f0.a(
                target as com.yandex.mobile.ads.mediation.bigoads.f0, param as InterstitialAd
            )
            21 -> com.yandex.mobile.ads.mediation.maticoo.f0.a(
                target as com.yandex.mobile.ads.mediation.maticoo.f0, param as com.maticoo.sdk.ad.nativead.NativeAd
            )
            22 -> yads.fo2.a(target as yads.fo2, param as yads.go2)
            23 -> com.yandex.mobile.ads.mediation.maticoo.g.a(
                target as com.yandex.mobile.ads.mediation.maticoo.h, param as WeakReference<*>
            )
            24 -> com.yandex.mobile.ads.mediation.mintegral.g0.a(
                target as com.yandex.mobile.ads.mediation.mintegral.g0, param
            )
            25 -> yads.g82.a(target as yads.an2, param as Spanned)
            26 -> yads.gg3.a(target as AdBindingTarget, param as yads.fg3)
            27 -> yads.gs2.a(target as yads.gs2, param as yads.u66)
            // The else branch below catches every dispatchId outside 0 to 28 and expects a
            // MediatedBidderTokenLoadListener target with an Error param.
            28 -> yads.ho2.a(target as yads.ho2, param as yads.st)
            else -> ims.a(target as MediatedBidderTokenLoadListener, param as Error)
        }
    }
}
