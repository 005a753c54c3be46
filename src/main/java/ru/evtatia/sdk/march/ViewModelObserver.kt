// How a screen of the MVI runtime follows its view model: while the lifecycle owner is started, each state, each
// one-off effect and each failure of its work goes to the screen's handler for it.
package ru.evtatia.sdk.march

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

fun <S, A, E> observe(
    viewModel: t<S, A, E>,
    owner: LifecycleOwner,
    onState: (S) -> Unit,
    onEffect: (E) -> Unit,
    onFail: (Throwable) -> Unit,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { viewModel.a.collect { onState(it) } }
            launch { for (effect in viewModel.b) onEffect(effect) }
            launch { for (failure in viewModel.c) onFail(failure) }
        }
    }
}
