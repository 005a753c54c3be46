package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The cover's paywall as the screen observes it. The model opens the paywall through the router
 * itself (openEpisode, at the cover placement), so there is no paywall state to pass on: this one
 * never gets a value.
 */
val CoverViewModel.paywallState: LiveData<Unit> get() = noPaywallState

private val noPaywallState: LiveData<Unit> = MutableLiveData()
