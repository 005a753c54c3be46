package unnamed

/**
 * The upgrade paywall's payment handler (UpgradeTariffPaywallFragment.paymentHandler): what its lost set-up
 * (FragmentCoroutine kind 9) gives once the upgrade can be paid. Its type is not in the tree; nothing sets it, so
 * the subscribe button stays disabled.
 */
interface PaymentHandler
