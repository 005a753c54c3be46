package unnamed

import androidx.compose.ui.Modifier

/** The receiver that the phone entry's suspend lambda (h) hands its captured modifier to; its implementations are lost. */
interface AlertMessage {
    fun accept(modifier: Modifier)
}
