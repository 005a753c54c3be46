package unnamed

import android.content.Context

internal class LifecycleSlotState(
    context: Context,
) : NavHostBase(context) {

    /** Moves the lifecycle observer from the previous owner's lifecycle to the lifecycle of [owner]. */
    fun setLifecycleOwner(owner: ContextHolder) {
        val state = navState
        val observer = state.lifecycleObserver
        // Same owner: return early so the observer is not removed and added again.
        if (owner == state.lifecycleOwner) {
            return
        }
        // There is no previous owner on the first call, so nothing is removed.
        state.lifecycleOwner?.lifecycle?.removeObserver(observer)
        state.lifecycleOwner = owner
        owner.lifecycle.addObserver(observer)
    }

    /** Binds the store; only allowed while the back queue is still empty. */
    fun setViewModelStore(viewModelStore: ModelStore) {
        val state = navState
        // Binding the same store again is a no-op, even once the back queue has entries.
        if (state.storeModel == StoreModels.of(viewModelStore)) {
            return
        }
        // A different store is taken only while the back queue is empty.
        if (state.backQueue.isEmpty()) {
            state.storeModel = StoreModels.of(viewModelStore)
            return
        }
        Failures.instance.fail("ViewModelStore should be set before setGraph call")
    }
}
