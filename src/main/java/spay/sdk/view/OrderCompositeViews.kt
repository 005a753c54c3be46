package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

// The order screen's composite views (spay_layout_order), inflated from XML; the order screen shows each only
// while its view model offers what it shows.

/** The button for payment in parts. */
class BnplButtonCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

/** The graph of the payments in parts. */
class SpayBnplGraphCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

/** The bonuses that the order earns. */
class SpayBonusOverallCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

/** The signed-in user's data. */
class SpayUserDataCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)

/** The button that pays with Spasibo bonuses; its listener is told of each tap. */
class SpasiboBonusesButtonCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    fun setInitListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}

/** The card's logo beside a helper row (spay_rv_item_single_helper). */
class CardLogoCompositeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
