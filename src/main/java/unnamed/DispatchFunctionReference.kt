/*
 * Packs many zero-argument function references into one class. The kind value picks which branch
 * invoke runs, and each branch casts the stored receiver to the type it needs before reading or
 * calling it. The secondary constructor derives the reflective owner, name and signature from kind
 * through the companion lookups, so callers pass only a receiver and a kind. Branch 0 builds the
 * on-screen rectangle of the search list that the window frame, bottom navigation and keyboard
 * leave visible. Other branches read or clear preferences, claim a payment, navigate, or stop an
 * instance.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executor
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.evtatia.sdk.two_fa.EntryPointActivity
import fenbenor.me.R
import fenbenor.me.presentation.fragments.main.SearchFragment
import fenbenor.me.services.AccountSession
import unnamed.VisibleBounds as Bounds

class DispatchFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
), () -> Any? {
    /**
     * Arity and flags are fixed at 0. Kinds absent from the companion tables get their else
     * entries, so kind 6 reports owner SharedDataStore and name getStoriesReadByUser.
     */
    constructor(receiver: Any?, kind: Int) : this(
        arity = 0,
        receiver = receiver,
        owner = owner(kind),
        name = name(kind),
        signature = signature(kind),
        flags = 0,
        kind = kind,
    )

    /**
     * A receiver that does not match the type its kind casts to throws ClassCastException instead
     * of returning.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Visible part of the search results, cut off above the bottom navigation and the keyboard.
                val fragment = receiver as SearchFragment
                // No binding, or a list that is detached or hidden, yields null rather than
                // bounds.
                val aliasSearchView = fragment.binding ?: return null
                val input = aliasSearchView.recyclerView as RecyclerView
                if (!input.isAttachedToWindow || !input.isShown) return null

                val rootView = input.rootView

                val inputBounds = input.boundsOnScreen() ?: return null

                // This is the window's visible frame in screen pixels; a detached root or an empty
                // frame ends with null.
                val visibleRoot = (
                    if (rootView.isAttachedToWindow) {
                        val rect = Rect()
                        rootView.getWindowVisibleDisplayFrame(rect)
                        if (!rect.isEmpty) {
                            Bounds(
                                left = rect.left.toDouble(),
                                top = rect.top.toDouble(),
                                right = rect.right.toDouble(),
                                bottom = rect.bottom.toDouble(),
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    ) ?: return null

                // The navigation bar caps the bottom only when it is shown and not fully
                // transparent.
                val bottomNavigation = rootView.findViewById<View>(
                    R.id.white_fragment_bottom_navigation_with_banner,
                )?.takeIf { it.isShown && it.alpha > 0f }
                val bottomNavigationTop = bottomNavigation?.boundsOnScreen()?.top

                // The keyboard top is the root's screen bottom minus the IME bottom inset, e.g.
                // 2400 minus 900 gives 1500. A hidden keyboard or a zero inset leaves it null.
                val imeTop = ViewCompat.getRootWindowInsets(rootView)
                    ?.takeIf { it.isVisible(WindowInsetsCompat.Type.ime()) }
                    ?.getInsets(WindowInsetsCompat.Type.ime())
                    ?.bottom
                    ?.takeIf { it > 0 }
                    ?.let { imeInsetBottom -> rootView.boundsOnScreen()?.bottom?.minus(imeInsetBottom) }

                // Rejects empty list or frame rectangles before they are intersected.
                if (
                    inputBounds.width() <= 0.0 ||
                    inputBounds.height() <= 0.0 ||
                    visibleRoot.width() <= 0.0 ||
                    visibleRoot.height() <= 0.0
                ) {
                    return null
                }

                // This is the intersection of list and frame: list 0,200,1080,2600 with frame
                // 0,80,1080,2400 gives 0,200,1080,2400.
                val visibleBounds = Bounds(
                    left = max(inputBounds.left, visibleRoot.left),
                    top = max(inputBounds.top, visibleRoot.top),
                    right = min(inputBounds.right, visibleRoot.right),
                    bottom = min(inputBounds.bottom, visibleRoot.bottom),
                )

                // Written as !(x > 0.0) so that a NaN width or height also returns null.
                if (!(visibleBounds.width() > 0.0) || !(visibleBounds.height() > 0.0)) {
                    return null
                }

                // The lowest of the three bottoms wins: 2400, a nav top of 2250 and a keyboard top
                // of 1500 give 1500.
                val visibleBottom =
                    listOfNotNull(
                        visibleBounds.bottom,
                        bottomNavigationTop,
                        imeTop,
                    ).minOrNull() ?: visibleBounds.bottom

                // If a cap lies above the top, e.g. a keyboard top of 150 with a top of 200, the
                // height is negative and null is returned.
                Bounds(
                    left = visibleBounds.left,
                    top = visibleBounds.top,
                    right = visibleBounds.right,
                    bottom = visibleBottom,
                ).takeIf { it.width() > 0.0 && it.height() > 0.0 }
            }

            1 -> {
                val preferences = (receiver as SharedDataStore).preferences
                val noStories = emptySet<String>()
                // Falls back to an empty set when the key is absent or its stored value comes back
                // null.
                preferences.getStringSet("storiesReadByUser", noStories) ?: noStories
            }

            2 -> {
                val editor = (receiver as SharedDataStore).preferences.edit()
                editor.remove("storiesReadByUser")
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously, returning no success flag.
                editor.apply()
                Unit
            }

            3 -> (receiver as PaywallOrAdsDialog).onDismiss()
            4 -> {
                // dispatchUpgradeStarted runs on the environment's executor; which thread that is
                // depends on that executor.
                val service = receiver as LegacyBillingService
                (service.environment.executors.executor as Executor).execute { service.dispatchUpgradeStarted() }
            }

            5 -> {
                val useCase = receiver as YookassaCompletePaymentUseCase
                val pending = useCase.pendingPayment
                // Claims a succeeded payment at most once. It succeeds only when a payment is
                // pending, the status is UpgradeSucceeded and the current session equals it.
                // Clearing pendingPayment makes repeat calls return false.
                if (
                    pending != null &&
                    useCase.status.value == PaymentStatus.UpgradeSucceeded &&
                    AccountSession.current() == pending
                ) {
                    useCase.pendingPayment = null
                    true
                } else {
                    false
                }
            }

            6 -> {
                val navigator = receiver as StoryNavigator
                // A finishing or destroyed video activity is skipped in favour of
                // navigator.activity; if neither exists, nothing starts.
                val videoActivity = navigator.videoActivity?.takeUnless { it.isFinishing || it.isDestroyed }
                if (videoActivity != null) {
                    videoActivity.startMainAndCloseAll(byUser = false)
                } else {
                    navigator.activity?.startMainAndCloseAll(byUser = false)
                }
                Unit
            }

            7 -> {
                ((receiver as ru.fp.sdk.corext.em).b as Lazy<*>).value as ru.fp.sdk.corext.z2
                null
            }

            8 -> {
                val instance = receiver as ru.fp.sdk.corext.pe
                val state = (instance.a.e.value as ru.fp.sdk.corext.v0).a.a.value as ru.fp.sdk.corext.global.e
                // A non-ACTIVE state is handed to the static v0 helpers, and the call reports
                // false without changing any status.
                if (state != ru.fp.sdk.corext.global.e.ACTIVE) {
                    ru.fp.sdk.corext.v0.b(ru.fp.sdk.corext.v0.a(state))
                    false
                } else {
                    val status = instance.a.d.value as ru.fp.sdk.corext.o5
                    // Both status fields are updated before the coroutine starts. Main.immediate
                    // runs the block in place, without redispatch, when already on the main
                    // thread.
                    status.a.m(null, ru.fp.sdk.corext.global.e.STOPPED)
                    status.c.m(null, ru.fp.sdk.corext.o7.c)
                    val scope = instance.c.value as ru.fp.sdk.corext.f
                    scope.launch(
                        Dispatchers.Main.immediate,
                        block = npi.spay.bc(instance, null, 11) as suspend CoroutineScope.() -> Unit,
                    )
                    true
                }
            }

            // Kinds 9 to 20 go back, except 12, which finishes, and 19, which calls AuthRouter.
            // Any other kind, including 21 and negatives, finishes the EntryPointActivity
            // receiver.
            9, 10 -> (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).back()
            11 -> (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).back()
            12 -> (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).finish()
            13 -> (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).back()
            14 -> (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).back()
            15 -> (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).back()
            16 -> (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).back()
            17 -> (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).back()
            18 -> (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).back()
            19 -> (receiver as ru.evtatia.sdk.auth.router.auth.AuthRouter).back()
            20 -> (receiver as ru.evtatia.sdk.auth.router.auth.AuthNavigator).back()
            else -> (receiver as EntryPointActivity).finish()
        }
    }

    private companion object {
        fun owner(kind: Int): Class<*> =
            when (kind) {
                1, 2 -> SharedDataStore::class.java
                5 -> YookassaCompletePaymentUseCase::class.java
                8 -> ru.fp.sdk.corext.pe::class.java
                19 -> ru.evtatia.sdk.auth.router.auth.AuthRouter::class.java
                21 -> EntryPointActivity::class.java
                else -> SharedDataStore::class.java
            }

        fun name(kind: Int): String =
            when (kind) {
                2 -> "resetStoriesReadByUser"
                5 -> "claimUpgradeSuccess"
                8 -> "stopRunningInstance"
                19 -> "back"
                21 -> "finish"
                else -> "getStoriesReadByUser"
            }

        fun signature(kind: Int): String =
            when (kind) {
                2 -> "resetStoriesReadByUser()V"
                // The escaped dollar keeps $app literal in the signature instead of being read as
                // a string template.
                5 -> "claimUpgradeSuccess\$app()Z"
                8 -> "stopRunningInstance()Z"
                19 -> "back()V"
                21 -> "finish()V"
                else -> "getStoriesReadByUser()Ljava/util/Set;"
            }
    }
}
