package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted

/** AndroidX's view model scope under its shrunk name. */
object j0g {
    @JvmStatic
    fun a(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

/** kotlinx's SharingStarted.Eagerly under its shrunk name. */
object qzd {
    @JvmStatic
    fun a(): SharingStarted = SharingStarted.Eagerly
}

/** kotlinx's MutableStateFlow constructor function under its shrunk name. */
object yce {
    @JvmStatic
    fun <T> a(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}

/** kotlinx's SharingStarted.WhileSubscribed (stopped at once, its replay kept for the given time) under its shrunk name. */
class hce(replayExpirationMillis: Long) : SharingStarted by SharingStarted.WhileSubscribed(0, replayExpirationMillis)

/** Kotlin's empty list under its shrunk name. */
object qr5 {
    @JvmField val b: List<Nothing> = emptyList()
}
