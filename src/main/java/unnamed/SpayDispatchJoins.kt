package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/*
 * The names that the payment SDK's bodies in SuspendBlock2 and CoroutineStepTask give to library calls.
 */

/** A state flow's read-only face (asStateFlow). */
fun <T> CoroutineHelpers.readOnly(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()

/** A preferences DataStore. */
typealias PreferenceStore = DataStore<Preferences>
