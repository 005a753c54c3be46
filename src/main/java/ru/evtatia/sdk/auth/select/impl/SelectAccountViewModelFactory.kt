// The account choice screen's view-model factory under the name its destination gives it: the one the auth entry
// activity's component holds (selectAccountViewModelFactory).
package ru.evtatia.sdk.auth.select.impl

import androidx.lifecycle.ViewModelProvider

typealias SelectAccountViewModelFactory = ViewModelProvider.Factory
