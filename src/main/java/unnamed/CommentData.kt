package unnamed

import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/**
 * The views of fragment_middle_of_episode_paywall that MiddleOfEpisodePaywallDialog keeps: the offer blocks,
 * the monthly offer's button, the close and watch-an-ad buttons, and the offer texts.
 */
class CommentData(
    val root: ConstraintLayout,
    val onInsidePaywallClicker: ConstraintLayout,
    val onInAppMonthlyOfferClicker: MaterialButton,
    val onBetweenPaywallClicker: ConstraintLayout,
    val onDialogCloseClicker: ImageButton,
    val onAdClicker: MaterialButton,
    val monthlyOfferText: TextView,
    val paywallInsideEpText: TextView,
    val paywallBetweenEpText: TextView,
    val monthlyOfferInAppText: TextView,
    val monthlOfferInsideEp: TextView,
    val monthlOfferBetweenEp: TextView,
)
