package unnamed

import androidx.compose.runtime.Composer

/**
 * The rating dialog's content as TrackingFragment shows it, in the Compose compiler's form: UiHelpers' rating
 * dialog (five stars; the fifth calls [onRate], the others show the thanks and report the star to [onSelect];
 * [onDismiss] closes it). The model is not read by the dialog.
 */
@Suppress("UNUSED_PARAMETER", "FunctionName")
fun TrackingFragmentContent(
    viewModel: TrackingViewModel,
    onSelect: (Int) -> Unit,
    onRate: () -> Unit,
    onDismiss: () -> Unit,
    composer: Composer,
    changed: Int,
) = UiHelpers.ratingDialog(onRate, onSelect, onDismiss, composer, changed and 1)
