/*
 * Shows the user profile screen with pay and quit buttons and binds it to a PaymentViewModel.
 * Dependencies come from the shared component graph, and the layout is inflated into a
 * UserProfileBinding only when every checked child view exists. Two collectors follow the view
 * model's card state and profile state. Card state switches the pay button on or off, and profile
 * state fills in the name, phone and icon. onStart asks the view model for user data and onStop
 * tells it to stop observing, so each visible period of the fragment is bracketed by that pair of
 * intents.
 */
package app.spay

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.view.SPayMaterialButton
import spay.sdk.view.SPayTextView
import unnamed.ChildViews
import unnamed.FlowWrapper

class PaymentProfileFragment : BaseBindingFragment<PaymentViewModel, UserProfileBinding>() {
    override fun getViewModelClass() = PaymentViewModel::class.java

    override fun injectDependencies() {
        // With no component in the holder, the method returns early, so neither router is assigned
        // and the graph is not initialized.
        val component: YooPayComponent = ComponentHolder.component ?: return
        val graph = component.graph
        paymentRouter = graph.paymentRouterProvider.get()
        profileRouter = graph.profileRouterProvider.get()
        graph.initialize()
    }

    override fun inflateBinding(): UserProfileBinding {
        // The layout is inflated without a parent, so its root gets no layout params generated
        // from a container.
        val view = layoutInflater.inflate(R.layout.spay_layout_user_profile, null, false)
        // Every required child view must be present; otherwise the last looked-up id is reported.
        var missingId = R.id.spay_slup_aciv_info
        // The info image, the info card and the mail text are checked for presence but are not
        // kept in the binding.
        if ((ChildViews.find(missingId, view) as AppCompatImageView?) != null) {
            missingId = R.id.spay_slup_actv_info
            val stvInfo = ChildViews.find(missingId, view) as SPayTextView?
            if (stvInfo != null) {
                missingId = R.id.spay_slup_cv_info
                if ((ChildViews.find(missingId, view) as MaterialCardView?) != null) {
                    missingId = R.id.spay_slup_mb_btn_pay
                    val btnPay = ChildViews.find(missingId, view) as SPayMaterialButton?
                    if (btnPay != null) {
                        missingId = R.id.spay_slup_mb_btn_quit
                        val btnQuit = ChildViews.find(missingId, view) as SPayMaterialButton?
                        if (btnQuit != null) {
                            missingId = R.id.spay_slup_siv_user_icon
                            val civUserIcon = ChildViews.find(missingId, view) as ShapeableImageView?
                            if (civUserIcon != null) {
                                missingId = R.id.spay_slup_tv_user_mail
                                if ((ChildViews.find(missingId, view) as SPayTextView?) != null) {
                                    missingId = R.id.spay_slup_tv_user_name
                                    val stvUserName = ChildViews.find(missingId, view) as SPayTextView?
                                    if (stvUserName != null) {
                                        missingId = R.id.spay_slup_tv_user_phone
                                        val stvUserPhone = ChildViews.find(missingId, view) as SPayTextView?
                                        if (stvUserPhone != null) {
                                            // The root view is cast to ConstraintLayout, so a
                                            // different root type in the layout throws
                                            // ClassCastException here.
                                            return UserProfileBinding(
                                                view as ConstraintLayout,
                                                stvInfo,
                                                btnPay,
                                                btnQuit,
                                                civUserIcon,
                                                stvUserName,
                                                stvUserPhone
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each failed lookup skips all later ones, so missingId names the first absent view. For
        // example, if the pay button is missing, the message names spay_slup_mb_btn_pay even when
        // later views are also absent.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun observeFlows() {
        val context = requireContext()
        // This needs the binding to exist already; otherwise BindingErrors.notInitialized is
        // thrown.
        val binding = (viewBinding ?: throw BindingErrors.notInitialized) as UserProfileBinding
        val cardsFlow = FlowWrapper(requireViewModel().stateCardsData, 1)
        // Both collectors run in the view's lifecycle scope and stop when the view is destroyed.
        val lifecycle = viewLifecycleOwner.lifecycle
        lifecycle.coroutineScope.launch {
            cardsFlow.collect { cardsData ->
                when (cardsData) {
                    is CardsData.Content<CardsListData> -> binding.btnPay.isEnabled = true
                    is CardsData.Error -> binding.btnPay.isEnabled = true
                    // Hide leaves the pay button in whatever state it was last set to.
                    CardsData.Hide -> Unit
                    // Paying is blocked while cards load and allowed again once content or an
                    // error arrives.
                    CardsData.Progress -> {
                        binding.btnPay.disable()
                    }
                }
            }
        }
        val profileFlow = FlowWrapper(requireViewModel().stateUserProfileData, 1)
        lifecycle.coroutineScope.launch {
            // The lambda parameter is named cardsData, but it carries UserProfileData values.
            profileFlow.collect { cardsData ->
                when (cardsData) {
                    is UserProfileData.Content<UserProfileDataResult> -> {

                            binding.stvUserName.text = cardsData.data.userProfileData.fullName
                            binding.stvUserPhone.text = cardsData.data.userProfileData.phone
                            // The fallback is the first character of the full name, but only when
                            // it is a letter; otherwise it is empty. For example, "Anna" gives
                            // "A", while an empty name or one starting with a space gives "".
                            binding.civUserIcon.setImageUriOrAuto(
                                cardsData.data.userProfileData.photoUrl,
                                cardsData.data.userProfileData.fullName
                                    .firstOrNull()?.takeIf { it.isLetter() }?.toString() ?: ""
                            )

                    }


                    is UserProfileData.Error -> {

                    }
                    // Hide, Progress and Error change no views, so the last profile shown stays on
                    // screen.
                    UserProfileData.Hide -> Unit
                    UserProfileData.Progress -> {

                    }
                }
            }
        }
    }


    /**
     * Each button gets its own fresh Ref.LongRef and a distinct int argument: 1 for quit and 0 for
     * pay.
     */
    override fun setUpClickListeners() {
        ((viewBinding ?: throw BindingErrors.notInitialized) as UserProfileBinding).btnQuit
            .setOnClickListener(ClickListener(Ref.LongRef(), this, 1))

        ((viewBinding ?: throw BindingErrors.notInitialized) as UserProfileBinding).btnPay
            .setOnClickListener(ClickListener(Ref.LongRef(), this, 0))

    }

    override fun onStart() {
        super.onStart()
        // The intent is sent after super.onStart, so the fragment is already started when the view
        // model begins loading user data.
        requireViewModel().handleIntent(SipayIntent.InitialUserDataIntent)
    }

    override fun onStop() {
        // Observation is stopped before super.onStop runs, which mirrors the start request sent in
        // onStart.
        requireViewModel().handleIntent(SipayIntent.StopObservingUserDataIntent)
        super.onStop()
    }

    /**
     * Setting up views only wires the click listeners, so the binding must be initialized before
     * this runs.
     */
    override fun setUpViews() {
        setUpClickListeners()
    }
}
