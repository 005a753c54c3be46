package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope

/** AndroidX's lifecycle coroutine scope (Lifecycle.coroutineScope) under the names callers use. */
object LifecycleScopes {
    @JvmStatic fun scopeOf(lifecycle: Lifecycle): LifecycleCoroutineScope = lifecycle.coroutineScope

    @JvmStatic fun of(lifecycle: Lifecycle): LifecycleCoroutineScope = lifecycle.coroutineScope

    @JvmStatic fun coroutineScope(lifecycle: Lifecycle): LifecycleCoroutineScope = lifecycle.coroutineScope

    @JvmStatic fun coroutineScopeOf(lifecycle: Lifecycle): LifecycleCoroutineScope = lifecycle.coroutineScope
}

/** AndroidX's view model coroutine scope (ViewModel.viewModelScope) under the names callers use. */
object ViewModelScopes {
    @JvmStatic fun of(viewModel: ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope

    @JvmStatic fun scopeOf(viewModel: ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
}
