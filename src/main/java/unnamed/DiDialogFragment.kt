package unnamed

import androidx.fragment.app.DialogFragment
import org.kodein.di.android.x.closestDI

/** Base for the app's dialogs (paywalls, offers, polls): looks up what it uses in the closest container. */
abstract class DiDialogFragment : DialogFragment(), DIAware {
    override val di: DI by closestDI()
}
