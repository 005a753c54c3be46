package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/*
 * The names ViewModelStoreLambda (the owner's store and creation-extras producers of Fragment.viewModels) gives to
 * AndroidX lifecycle's types.
 */

/** The view-model store's owner (ViewModelStoreOwner). */
typealias StoreOwner = ViewModelStoreOwner

/** An owner with default creation extras (HasDefaultViewModelProviderFactory). */
typealias DefaultExtrasProvider = HasDefaultViewModelProviderFactory

/** The extras of an owner that has none of its own. */
object CreationExtrasDefaults {
    @JvmField
    val EMPTY: CreationExtras = CreationExtras.Empty
}
