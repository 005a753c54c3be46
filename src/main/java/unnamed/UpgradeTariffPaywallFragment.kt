/*
 * Shows an upgrade-tariff paywall as a dialog whose dependencies come from the DI container
 * through lazy property delegates. onCreateView inflates the layout, checks that every required
 * view exists and builds the binding, or reports the first missing id. onViewCreated then relies
 * on that binding to wire the close and subscribe clicks, fill the discount and day-price texts
 * from the subscription plan, start a countdown and observe payment status for the view's
 * lifetime. Activity-result launchers are registered while the fragment is constructed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import org.kodein.di.DI
import fenbenor.me.R
import fenbenor.me.features.upgradeTariffTimer.UpgradeTariffPlateViewModel

class UpgradeTariffPaywallFragment : DialogFragment(), DiAware, LifecycleCallbacks {

    /**
     * Container for this fragment; the delegated properties below resolve their instances from it
     * when first read, not at construction.
     */
    override val di: DI by DiLookup.forFragment(this)

    /**
     * Returned by currentRouter, which resolves it on first call.
     */
    override val router: Router by DiRetrieval.instance(
        this,
        GenericTypeToken(TypeTokens.of(object : TypeCapture<Router>() {}.type), Router::class.java),
        null
    )

    val sharedData: SharedData by DiRetrieval.instance(
        this,
        GenericTypeToken(TypeTokens.of(object : TypeCapture<SharedData>() {}.type), SharedData::class.java),
        null
    )

    // Resolved with this fragment as the factory argument
    val yooKassaViewModel: YooKassaViewModel by DiRetrieval.instanceWithArgument(
        this,
        GenericTypeToken(
            TypeTokens.of(object : TypeCapture<UpgradeTariffPaywallFragment>() {}.type),
            UpgradeTariffPaywallFragment::class.java
        ),
        GenericTypeToken(TypeTokens.of(object : TypeCapture<YooKassaViewModel>() {}.type), YooKassaViewModel::class.java),
        null,
        ArgumentProvider(this, 19)
    )

    /**
     * Its subscription plan decides which discount and day-price numbers onViewCreated shows.
     */
    val premiumStatus: PremiumStatus by DiRetrieval.instance(
        this,
        GenericTypeToken(TypeTokens.of(object : TypeCapture<PremiumStatus>() {}.type), PremiumStatus::class.java),
        null
    )

    val upgradeTariffPlateViewModel: UpgradeTariffPlateViewModel by DiRetrieval.instance(
        this,
        GenericTypeToken(
            TypeTokens.of(object : TypeCapture<UpgradeTariffPlateViewModel>() {}.type),
            UpgradeTariffPlateViewModel::class.java
        ),
        null
    )

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var timerModel: TimerModel

    /**
     * Registered in a property initializer so registration happens during construction, which
     * AndroidX requires to precede fragment creation; the two launchers differ only in the
     * callback kind, 0 here and 1 below.
     */
    val firstActivityLauncher = registerForActivityResult(ResultContract(4), PaywallResultCallback(this, 0))

    val secondActivityLauncher = registerForActivityResult(ResultContract(4), PaywallResultCallback(this, 1))

    /**
     * Set only when onCreateView finds all required views; onViewCreated dereferences it with !!,
     * so it must be non-null by then.
     */
    var binding: FragmentUpgradeTariffPaywallBinding? = null

    /**
     * Only its nullness is read here: the subscribe button is enabled in onViewCreated only if
     * this is non-null at that moment, so a later assignment does not enable the button.
     */
    var paymentHandler: PaymentHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Launched in onCreate, before any view exists, so this work cannot assume the binding is
        // set.
        Coroutines.launch(LifecycleScopes.of(lifecycle), null, null, FragmentCoroutine(this, null, 9), 3)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Taps outside the dialog do not cancel it.
        dialog?.setCanceledOnTouchOutside(false)

        // Inflated with no parent and not attached, so the view is returned detached and the
        // checks below run on it alone.
        val inflate = inflater.inflate(R.layout.fragment_upgrade_tariff_paywall, null, false)

        // Every expected view must be present; the first missing id is reported below
        var missingId = R.id.audio_part
        // A do-while(false) block lets any break jump to the failure report; missingId always
        // holds the id being checked, so after a break it names the absent view. Only six views
        // are kept for the binding; the rest are checked for presence only.
        do {
            if (ViewLookup.findChild<ConstraintLayout>(missingId, inflate) == null) break
            missingId = R.id.download_audio_part
            if (ViewLookup.findChild<ConstraintLayout>(missingId, inflate) == null) break
            missingId = R.id.ic_banner_image
            if (ViewLookup.findChild<ImageView>(missingId, inflate) == null) break
            missingId = R.id.icon_audio_download
            if (ViewLookup.findChild<ImageView>(missingId, inflate) == null) break
            missingId = R.id.icon_headphones
            if (ViewLookup.findChild<ImageView>(missingId, inflate) == null) break
            missingId = R.id.icon_pro_banner_close
            val iconProBannerClose = ViewLookup.findChild<ImageButton>(missingId, inflate) ?: break
            missingId = R.id.imageView3
            if (ViewLookup.findChild<ImageView>(missingId, inflate) == null) break
            missingId = R.id.imageView4
            if (ViewLookup.findChild<ImageView>(missingId, inflate) == null) break
            missingId = R.id.imageView5
            if (ViewLookup.findChild<ImageView>(missingId, inflate) == null) break
            missingId = R.id.imageView6
            if (ViewLookup.findChild<ImageView>(missingId, inflate) == null) break
            missingId = R.id.imageView7
            if (ViewLookup.findChild<ImageView>(missingId, inflate) == null) break
            missingId = R.id.imageView8
            if (ViewLookup.findChild<ImageView>(missingId, inflate) == null) break
            missingId = R.id.imageView9
            if (ViewLookup.findChild<ImageView>(missingId, inflate) == null) break
            missingId = R.id.old_tariff_day_price
            val textPriceForDay = ViewLookup.findChild<TextView>(missingId, inflate) ?: break
            missingId = R.id.small_crown
            if (ViewLookup.findChild<ImageView>(missingId, inflate) == null) break
            missingId = R.id.subcription_button
            val buttonSubcribe = ViewLookup.findChild<LinearLayout>(missingId, inflate) ?: break
            missingId = R.id.table_with_text
            if (ViewLookup.findChild<TableLayout>(missingId, inflate) == null) break
            missingId = R.id.text_benefit_adv_discount
            val textBenefitAdvDiscount = ViewLookup.findChild<TextView>(missingId, inflate) ?: break
            missingId = R.id.text_benefit_four
            if (ViewLookup.findChild<TextView>(missingId, inflate) == null) break
            missingId = R.id.text_benefit_two
            if (ViewLookup.findChild<TextView>(missingId, inflate) == null) break
            missingId = R.id.text_choice_info_audio
            if (ViewLookup.findChild<TextView>(missingId, inflate) == null) break
            missingId = R.id.text_choice_info_audio_download
            if (ViewLookup.findChild<TextView>(missingId, inflate) == null) break
            missingId = R.id.text_choice_info_inside
            if (ViewLookup.findChild<TextView>(missingId, inflate) == null) break
            missingId = R.id.text_price_info
            if (ViewLookup.findChild<TextView>(missingId, inflate) == null) break
            missingId = R.id.text_price_info_audio
            if (ViewLookup.findChild<TextView>(missingId, inflate) == null) break
            missingId = R.id.text_price_info_audio_download
            if (ViewLookup.findChild<TextView>(missingId, inflate) == null) break
            missingId = R.id.text_subtitle
            if (ViewLookup.findChild<TextView>(missingId, inflate) == null) break
            missingId = R.id.text_title
            if (ViewLookup.findChild<TextView>(missingId, inflate) == null) break
            missingId = R.id.timer
            val timer = ViewLookup.findChild<TextView>(missingId, inflate) ?: break

            // Reached only when every lookup succeeded; a root of another type than
            // ConstraintLayout would throw ClassCastException here.
            val root = inflate as ConstraintLayout
            binding = FragmentUpgradeTariffPaywallBinding(
                root,
                iconProBannerClose,
                textPriceForDay,
                buttonSubcribe,
                textBenefitAdvDiscount,
                timer
            )
            // Returning here skips the failure report below.
            return root
        } while (false)

        // The message carries the full resource name, of the form package:id/timer when only the
        // timer view is absent.
        Failures.raise("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
        // If Failures.raise returns rather than throws, the fragment gets no view and binding
        // stays null.
        return null
    }

    override fun onPause() {
        // DialogFragment's pause logic runs before the LifecycleCallbacks default; onResume keeps
        // the same order.
        super<DialogFragment>.onPause()
        super<LifecycleCallbacks>.onPause()
    }

    override fun onResume() {
        super<DialogFragment>.onResume()
        super<LifecycleCallbacks>.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied before the countdown below is created from it.
        timerModel = upgradeTariffPlateViewModel.timerModel

        // Throws NullPointerException if onCreateView did not build the binding.
        with(binding!!) {
            (buttonSubcribe as LinearLayout).isEnabled = paymentHandler != null

            (iconProBannerClose as ImageButton).setOnClickListener(
                PaywallClickListener(this@UpgradeTariffPaywallFragment, 0)
            )

            (buttonSubcribe as LinearLayout).setOnClickListener(
                PaywallClickListener(this@UpgradeTariffPaywallFragment, 1)
            )

            // Plan id 7 gives the pair (179, 26); any other plan, including an unknown one, gives
            // (449, 15). The first number is formatted into the discount string, the second is
            // shown as the day price.
            val durationInfo = when (premiumStatus.subscriptionPlan.value.planId) {
                7 -> 179 to 26
                else -> 449 to 15
            }

            (textBenefitAdvDiscount as TextView).text = resources.getString(
                R.string.upgrade_tariff_adv_discount,
                durationInfo.first
            )
            // For plan 7 this shows 26, with no formatting added here.
            textPriceForDay.text = durationInfo.second.toString()

            // A new countdown is created and started on every view creation, so a recreated view
            // starts another one.
            timerModel.createCountdown(
                FragmentCallback(this@UpgradeTariffPaywallFragment, 24),
                PaywallCallback(this@UpgradeTariffPaywallFragment, 1)
            ).start()

            // Observed with the view lifecycle owner, so updates stop when the view is destroyed
            // and a recreated view registers a fresh observer.
            yooKassaViewModel.statusLiveData.observe(
                viewLifecycleOwner,
                ObserverAdapter(PaywallCallback(this@UpgradeTariffPaywallFragment, 0), 7)
            )

            // Dispatched last, after every view has been configured.
            EventDispatcher.dispatch(PaywallState(false, null, null, null, 125, 23))
        }
    }

    override fun currentRouter(): Router {
        return router
    }

    companion object : UpgradeDialogCompanion()
}
