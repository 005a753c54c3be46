/*
 * Supplies either a view model store or creation extras from a lazily resolved owner, chosen by
 * mode. Modes 0, 2 and 4 return the owner's viewModelStore. Mode 1, mode 3 and any other value
 * return the owner's default creation extras when it is a DefaultExtrasProvider, and
 * CreationExtrasDefaults.EMPTY otherwise. ownerLazy.value is read on each call, so the owner is
 * resolved when the lambda is invoked.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
  val ownerLazy: LazyRef<*>,
  val mode: Int
) : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? {
    val mode = this.mode
    var provider: DefaultExtrasProvider? = null
    val ownerLazy = this.ownerLazy
    when (mode) {
      0 -> return (ownerLazy.value as StoreOwner).viewModelStore
      1 -> {
        val value = ownerLazy.value as StoreOwner
        if (value is DefaultExtrasProvider) {
          provider = value
        }
        // An owner that does not provide defaults gets empty extras rather than null.
        return if (provider != null) provider.defaultViewModelCreationExtras else CreationExtrasDefaults.EMPTY
      }
      2 -> return (ownerLazy.value as StoreOwner).viewModelStore
      3 -> {
        val value = ownerLazy.value as StoreOwner
        if (value is DefaultExtrasProvider) {
          provider = value
        }
        return if (provider != null) provider.defaultViewModelCreationExtras else CreationExtrasDefaults.EMPTY
      }
      4 -> return (ownerLazy.value as StoreOwner).viewModelStore
      else -> {
        val value = ownerLazy.value as StoreOwner
        if (value is DefaultExtrasProvider) {
          provider = value
        }
        return if (provider != null) provider.defaultViewModelCreationExtras else CreationExtrasDefaults.EMPTY
      }
    }
  }
}
