package fenbenor.me.presentation.viewmodels.designv2.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fenbenor.me.services.AccountSession
import fenbenor.me.services.getSessionHolder
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import unnamed.AccountProfile

/**
 * The personal account screen's model: the ready session's profile (its user id and the profile
 * fields of the current user), null while no session is ready.
 */
class PersonalAccountViewModel : ViewModel() {
    val profile: StateFlow<AccountProfile?> = AccountSession.getSessionHolder()
        .map { session -> session?.let { AccountProfile(it.userId, AccountSession.profile()) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
