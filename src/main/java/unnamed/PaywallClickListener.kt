package unnamed

/** UpgradeTariffPaywallFragment's name for its buttons' click listener (0 closes, 1 starts the upgrade checkout). */
typealias PaywallClickListener = UpgradePaywallClickListener
