package unnamed

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of EpisodeDescriptionFragment: a dialog fragment the router shows with show(), sliding up
 * from the bottom (its layout has a roll-up indicator).
 */
abstract class DialogBase : BottomSheetDialogFragment()
