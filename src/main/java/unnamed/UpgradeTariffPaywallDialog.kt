package unnamed

/** The upgrade timer's and the countdown's name for the upgrade paywall dialog. */
typealias UpgradeTariffPaywallDialog = UpgradeTariffPaywallFragment

/** Closes the paywall when its countdown ends, unless its state is already saved (dismissing then would throw). */
fun UpgradeTariffPaywallFragment.dismissSafely() {
    if (!isStateSaved) dismiss()
}
