package unnamed

import com.google.android.material.chip.ChipGroup

/** The views of item_search_query_chips: the chip group is the row itself. */
class ChipsBinding(@JvmField val root: ChipGroup, @JvmField val chipGroup: ChipGroup, @Suppress("UNUSED_PARAMETER") kind: Int)
