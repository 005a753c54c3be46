package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/** The view model that IndexedFactory's view-model factory (kind 12) creates. */
class ScopedModel : ViewModel()

/** The initializer of that factory: each call creates a new ScopedModel. kind names the factory's place. */
class ScopedFactory(val kind: Int) : (CreationExtras) -> ScopedModel {
    override fun invoke(extras: CreationExtras): ScopedModel = ScopedModel()
}
