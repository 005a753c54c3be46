package unnamed

/** UpgradeTariffPaywallFragment's name for the analytics event it sends (AnalyticsEvent's kind 23, "Upgrade tariff paywall CTA"). */
typealias PaywallState = AnalyticsEvent
