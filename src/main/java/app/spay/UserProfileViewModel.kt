package app.spay

import android.net.Uri
import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import spay.internal.AnalyticsTracker
import spay.internal.PaymentSession
import spay.internal.Router
import spay.sdk.api.PaymentResult
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

/** A part of the payment screen that loads: its content, its failure, hidden, or loading. */
sealed class CardsData<out T> {
    class Content<T>(@JvmField val data: T) : CardsData<T>()
    class Error(@JvmField val error: Throwable?) : CardsData<Nothing>()
    object Hide : CardsData<Nothing>()
    object Progress : CardsData<Nothing>()
}

/** The same states for the user's profile. */
sealed class UserProfileData<out T> {
    class Content<T>(@JvmField val data: T) : UserProfileData<T>()
    class Error(@JvmField val error: Throwable?) : UserProfileData<Nothing>()
    object Hide : UserProfileData<Nothing>()
    object Progress : UserProfileData<Nothing>()
}

/** The SPay user's profile as the profile screen shows it. */
class UserProfile(@JvmField val fullName: String, @JvmField val phone: String, @JvmField val photoUrl: String?)

class UserProfileDataResult(@JvmField val userProfileData: UserProfile)

/** What the profile screen asks its view model for. */
sealed class SipayIntent {
    object InitialUserDataIntent : SipayIntent()
    object StopObservingUserDataIntent : SipayIntent()
    object PayIntent : SipayIntent()
    object QuitIntent : SipayIntent()
}

/**
 * The payment screen's view model as the profile screen uses it: the user's profile and cards are
 * loading until the SDK's services answer (none answers here, so pay stays off), pay is refused
 * since no payment service is reachable, quit ends the payment cancelled; nothing is paid and no
 * card is bound.
 */
class UserProfileViewModel(analytics: AnalyticsTracker, session: PaymentSession, navigator: Router) :
    PaymentViewModel(analytics, session, navigator) {
    override val stateCardsData = MutableStateFlow<CardsData<CardsListData>>(CardsData.Hide)
    override val stateUserProfileData = MutableStateFlow<UserProfileData<UserProfileDataResult>>(UserProfileData.Hide)
    val result = MutableStateFlow<PaymentResult?>(null)
    override val paymentResult: PaymentResult? get() = result.value
    override val store: Any? = null
    override val onFinish: (() -> Unit)? = null

    override fun handleAuthResult(result: AuthResult) {}

    override fun awaitPaymentResult(continuation: Continuation<*>): Any? {
        val body: suspend () -> PaymentResult = { result.filterNotNull().first() }
        @Suppress("UNCHECKED_CAST")
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<PaymentResult>)
    }

    override fun handleIntent(intent: SipayIntent) {
        when (intent) {
            SipayIntent.InitialUserDataIntent -> {
                stateUserProfileData.value = UserProfileData.Progress
                stateCardsData.value = CardsData.Progress
            }
            SipayIntent.StopObservingUserDataIntent -> Unit
            SipayIntent.PayIntent -> result.value = PaymentResult.Error(null)
            SipayIntent.QuitIntent -> result.value = PaymentResult.Cancel
        }
    }
}

/** spay_layout_user_profile (PaymentProfileFragment): the views the screen fills or clicks. */
class UserProfileBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val stvInfo: SPayTextView,
    @JvmField val btnPay: SPayMaterialButton,
    @JvmField val btnQuit: SPayMaterialButton,
    @JvmField val civUserIcon: ShapeableImageView,
    @JvmField val stvUserName: SPayTextView,
    @JvmField val stvUserPhone: SPayTextView,
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View = rootLayout
}

/** The profile screen's buttons, each ignoring a click within 400 ms of its last: kind 0 pays, kind 1 quits. */
class ClickListener(private val lastClick: Ref.LongRef, private val fragment: PaymentProfileFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick.element < 400L) return
        lastClick.element = now
        fragment.requireViewModel().handleIntent(if (kind == 0) SipayIntent.PayIntent else SipayIntent.QuitIntent)
    }
}

/** A button that can't be pressed. */
fun SPayMaterialButton.disable() {
    isEnabled = false
}

/** Shows the photo at uri; without one, the image is cleared and the description gives the initials. */
fun ShapeableImageView.setImageUriOrAuto(uri: String?, initials: String) {
    if (uri != null) setImageURI(Uri.parse(uri)) else setImageDrawable(null)
    contentDescription = initials
}
