package app.spay

import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView

// The view bindings of the SDK's spay_layout_* screens: the views that each screen's createBinding finds, in the order
// it hands them over, under the names its listeners and setupViews read them by.

/** spay_layout_bnpl_agreement (AgreementFragment): the root is handed twice, the second time as the sized root. */
class SpayLayoutBnplAgreementBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val spaySlbaApivShareIcon: AppCompatImageView,
    @JvmField val layoutRoot: ConstraintLayout,
    @JvmField val spaySlbaTvTitle: SPayTextView,
    @JvmField val spaySlbaCvBtnReturn: CardView,
    @JvmField val spaySlbaWvContent: WebView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

/** spay_layout_divarication (DivaricationFragment). */
class SpayLayoutDivaricationBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val spayActvSubtitle: SPayTextView,
    @JvmField val spayActvTitle: SPayTextView,
    @JvmField val spayIvCloseBtn: AppCompatImageView,
    @JvmField val spayMbChangeUser: SPayMaterialButton,
    @JvmField val spayMbLogin: SPayMaterialButton,
    @JvmField val spayValidDataGroup: Group,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

/** spay_layout_retry_without_bnpl (RetryWithoutBnplScreen). */
class SpayLayoutRetryWithoutBnplBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val leaveButton: SPayMaterialButton,
    @JvmField val payButton: SPayMaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

/** spay_layout_fraud_deny (FraudDenyScreen). */
class SpayLayoutFraudDenyBinding(
    @JvmField val rootLayout: LinearLayoutCompat,
    @JvmField val message: SPayTextView,
    @JvmField val title: SPayTextView,
    @JvmField val localSessionId: SPayTextView,
    @JvmField val toPaymentMethodsButton: SPayMaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}

/** spay_layout_no_internet (NoInternetFragment). */
class SpayLayoutNoInternetBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val spaySlniMbToPaymentMethodsButton: SPayMaterialButton,
    @JvmField val spaySlniMbTryAgainButton: SPayMaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
