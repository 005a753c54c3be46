/*
 * Shows a dialog offering a free trial of a given number of days, with an optional percent
 * discount. onCreateView inflates the layout, checks that every required child view exists, and
 * keeps the used ones in binding. onViewCreated then reads the "number_of_days" and optional
 * "discount_value" arguments, builds a two-line styled main text, fills in or hides the title and
 * subtitle, and attaches click listeners with indexes 0 and 1. binding lives only between
 * onCreateView and onDestroyView. onDestroy launches a "cancel" event unless purchased has been
 * set to true.
 */
package unnamed

import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import java.util.Locale
import fenbenor.me.R

class DiscountSubscriptionFragment : DiDialogFragment() {

    companion object

    /**
     * Always true; isAnimated only reports this constant.
     */
    private val animated = true
    private var binding: DiscountSubscriptionViews? = null
    /**
     * Null when no "discount_value" argument was given; the title and subtitle are then hidden.
     */
    private var discountValue: Int? = null
    /**
     * Used both to pick the plural form and as its format argument, for the main text and the
     * button label alike.
     */
    private var numberOfDays: Int = 0
    /**
     * Read in onDestroy; while it is still false there, a cancel event is sent.
     */
    var purchased: Boolean = false

    val inAppManager: InAppManager by dl2.b(
        this, hv6(dkf.c(InAppManagerTypeToken().a), InAppManager::class.java), null
    )

    val buySubscriptionUseCase: BuySubscriptionUseCase by dl2.b(
        this, hv6(dkf.c(BuySubscriptionUseCaseTypeToken().a), BuySubscriptionUseCase::class.java), null
    )

    /**
     * The a value of these tokens feeds the delegates of inAppManager and buySubscriptionUseCase
     * above.
     */
    private class InAppManagerTypeToken : njf<InAppManager>()
    private class BuySubscriptionUseCaseTypeToken : njf<BuySubscriptionUseCase>()

    override fun isFullScreen(): Boolean = false

    fun isAnimated(): Boolean = animated

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and attachToRoot false, so the container is not consulted here.
        val root = inflater.inflate(R.layout.fragment_discount_subscription, null, false)
        // This view and today_only are looked up only to require their presence; neither is stored
        // in binding.
        val id1 = R.id.bonus_for_friends
        // In every lookup, a missing view calls ResourceLookupError.fail with the resource name,
        // and onCreateView returns null.
        ViewBindings.findChildViewById(root, id1) as TextView? ?: run {
            ResourceLookupError.fail("Missing required view with ID: ${root.resources.getResourceName(id1)}")
            return null
        }
        val id2 = R.id.button_buy_subscription
        val buySubscriptionButton = ViewBindings.findChildViewById(root, id2) as LinearLayout? ?: run {
            ResourceLookupError.fail("Missing required view with ID: ${root.resources.getResourceName(id2)}")
            return null
        }
        val id3 = R.id.button_dismiss
        // Looked up without a cast; it is cast to TextView only when wrapped in KindedView below.
        val dismissTv = ViewBindings.findChildViewById(root, id3) ?: run {
            ResourceLookupError.fail("Missing required view with ID: ${root.resources.getResourceName(id3)}")
            return null
        }
        val id4 = R.id.button_text_buy_subscription
        val buttonTextBuySubscription = ViewBindings.findChildViewById(root, id4) as TextView? ?: run {
            ResourceLookupError.fail("Missing required view with ID: ${root.resources.getResourceName(id4)}")
            return null
        }
        val id5 = R.id.main_text
        val mainText = ViewBindings.findChildViewById(root, id5) as TextView? ?: run {
            ResourceLookupError.fail("Missing required view with ID: ${root.resources.getResourceName(id5)}")
            return null
        }
        val id6 = R.id.subtitle
        val subtitle = ViewBindings.findChildViewById(root, id6) as TextView? ?: run {
            ResourceLookupError.fail("Missing required view with ID: ${root.resources.getResourceName(id6)}")
            return null
        }
        val id7 = R.id.title
        val title = ViewBindings.findChildViewById(root, id7) as TextView? ?: run {
            ResourceLookupError.fail("Missing required view with ID: ${root.resources.getResourceName(id7)}")
            return null
        }
        val id8 = R.id.today_only
        ViewBindings.findChildViewById(root, id8) as LinearLayout? ?: run {
            ResourceLookupError.fail("Missing required view with ID: ${root.resources.getResourceName(id8)}")
            return null
        }
        // The root is cast to LinearLayout, so the layout's root must be one.
        binding = DiscountSubscriptionViews(root as LinearLayout, buySubscriptionButton, KindedView(dismissTv as TextView, 2), buttonTextBuySubscription, mainText, subtitle, title)
        return root
    }

    override fun onDestroy() {
        if (!purchased) {
            launchEvent(ActionEvent("cancel"))
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Drops the view references once the view is gone; the binding!! uses in onViewCreated
        // depend on onCreateView having set it.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both a null arguments bundle and a missing key give 0 days.
        numberOfDays = arguments?.getInt("number_of_days") ?: 0
        // Presence is checked with get first, because getInt alone returns 0 for a missing key,
        // which could not be told apart from a real discount of 0.
        discountValue = if (arguments?.get("discount_value") != null) arguments?.getInt("discount_value") else null
        binding!!.buySubscriptionButton.setOnClickListener(SubscriptionClickListener(this, 0))
        // For example, 7 selects the plural form for 7 and also formats 7 into it.
        val rawLocalizedString = resources.getQuantityString(R.plurals.dialog_n_days_for_free, numberOfDays, numberOfDays)
        // All tokens are drained into a list; the zero- and one-token cases avoid building an
        // ArrayList.
        val sizeString = StringSplitIterator(rawLocalizedString)
        val tokens: List<String> = if (!sizeString.hasNext()) {
            emptyList()
        } else {
            val firstToken = sizeString.next()
            if (!sizeString.hasNext()) {
                listOf(firstToken)
            } else {
                val result = ArrayList<String>()
                result.add(firstToken)
                while (sizeString.hasNext()) {
                    result.add(sizeString.next())
                }
                result
            }
        }
        // Only the first and last tokens are shown, so middle tokens are dropped: tokens "7",
        // "days", "free" give "7" over "FREE".
        val firstToken = tokens.firstOrNull()
        val lastToken = tokens.lastOrNull()
        val firstTokenSpannable = SpannableString(if (firstToken == null) "" else firstToken)
        // The second line is empty when there is no last token or it equals the first, which
        // includes the single-token case; Locale.ROOT keeps the uppercasing free of
        // locale-specific rules.
        val secondTokenSpannable = if (lastToken == firstToken || lastToken == null) SpannableString("") else SpannableString(lastToken.uppercase(Locale.ROOT))
        firstTokenSpannable.setSpan(TextAppearanceSpan(context, R.style.DiscountLargeTextFirstLine), 0, firstTokenSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        secondTokenSpannable.setSpan(TextAppearanceSpan(context, R.style.DiscountLargeTextSecondLine), 0, secondTokenSpannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val mainString = SpannableStringBuilder()
        mainString.append(firstTokenSpannable)
        // The newline is always added, even when the second line is empty.
        mainString.append("\n")
        mainString.append(secondTokenSpannable)
        binding!!.mainText.text = mainString
        val dv = discountValue
        if (dv != null) {
            binding!!.subtitle.text = resources.getString(R.string.dialog_percent_discount, discountValue)
            binding!!.title.text = resources.getString(R.string.dialog_activate_free_trial_and_get_percent_discount, discountValue)
        } else {
            // INVISIBLE keeps the space these views take in the layout.
            binding!!.subtitle.let { it.visibility = View.INVISIBLE }
            binding!!.title.let { it.visibility = View.INVISIBLE }
        }
        binding!!.buttonText.text = resources.getQuantityString(R.plurals.button_buy_trial_subscription, numberOfDays, numberOfDays)
        // The dismiss view gets the listener with index 1; the buy button has index 0.
        binding!!.dismissButton.view.setOnClickListener(SubscriptionClickListener(this, 1))
    }
}
