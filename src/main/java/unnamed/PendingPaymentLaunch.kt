package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * SuspendBlock2's case 16: another version's upgrade paywall kept, in a second YooKassa model, a
 * pending payment intent and a flag that lets it launch once, and launched it with its own payment
 * launcher. Nothing in this version starts that case; its model and launcher are not in the tree.
 */
interface PendingPaymentLaunch {
    val pendingIntent: Any?
    val launchAllowed: Any?
}

fun UpgradeTariffPaywallFragment.getYooKassaViewModel2(): PendingPaymentLaunch =
    throw NotImplementedError("lost: the upgrade paywall's pending payment model")

val UpgradeTariffPaywallFragment.paymentLauncher: ActivityResultLauncher<Intent>
    get() = throw NotImplementedError("lost: the upgrade paywall's payment launcher")
