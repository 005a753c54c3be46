// The view-model factory of the sign-in screens that need no dependencies, by kind (2: the QR sign-in's failure
// screen). What those view models start from and do (their start and business logic) is not in the tree.
package ru.evtatia.sdk.auth.confirmationHelp.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StatelessViewModelFactory(@JvmField val kind: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        throw NotImplementedError("lost: the dependency-free sign-in screen's view model (kind $kind)")
}
