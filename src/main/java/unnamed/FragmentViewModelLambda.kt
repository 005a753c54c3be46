/*
 * Zero-argument lambda that returns, by index, the host activity's view model store (0), its
 * default creation extras (1), or its default factory (any other index).
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal final class FragmentViewModelLambda(
    final val fragment: FirstPollDialogFragment,
    final val index: Int,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any = when (index) {
                    0 -> fragment.requireActivity().viewModelStore
                    1 -> fragment.requireActivity().defaultViewModelCreationExtras
                    else -> fragment.requireActivity().defaultViewModelProviderFactory
                }
}
