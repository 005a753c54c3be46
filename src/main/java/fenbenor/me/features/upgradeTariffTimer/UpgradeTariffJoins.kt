package fenbenor.me.features.upgradeTariffTimer

/** MainActivity's name for the upgrade tariff timer plate and its window. */
typealias UpgradeTariffPlateViewModel = UpgradeTariffTimer
