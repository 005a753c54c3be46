package unnamed

import androidx.activity.ComponentActivity

/**
 * What an activity's view model is got from, by the index that each use gives (counted in threes,
 * one three per view model): the rest 0 gives the default factory, 1 the store, 2 the creation
 * extras.
 */
class ViewModelLambda(val activity: ComponentActivity, val index: Int) : () -> Any {
    override fun invoke(): Any = when (index % 3) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
