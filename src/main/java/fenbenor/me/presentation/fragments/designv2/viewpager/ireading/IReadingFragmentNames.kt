package fenbenor.me.presentation.fragments.designv2.viewpager.ireading

import fenbenor.me.entities.Section
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.PremiumStatusManager
import unnamed.SharedPremium

/* Names the i-reading tab reads under other names. */

/** A section's id. */
val Section.key: String get() = id

/** The shared (family) premium's state. */
val PremiumStatusManager.state: MutableStateFlow<SharedPremium> get() = sharedPremium
