package unnamed

/** The upgrade timer's and the countdown's name for the upgrade paywall dialog. */
typealias UpgradeTariffPaywallDialog = UpgradeTariffPaywallFragment
