package unnamed

import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup

/** The views of search_filters_sheet: its buttons and the chip group of each filter. */
class FiltersSheetBinding(
    val root: NestedScrollView,
    val applyButton: MaterialButton,
    val audioDuration: ChipGroup,
    val completion: ChipGroup,
    val contentTypes: ChipGroup,
    val editedBuckets: ChipGroup,
    val episodeBuckets: ChipGroup,
    val resetButton: MaterialButton,
    @Suppress("UNUSED_PARAMETER") variant: Int,
)
