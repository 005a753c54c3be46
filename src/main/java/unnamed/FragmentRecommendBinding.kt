package unnamed

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of fragment_recommend: the shelves' list under the loading overlay. */
class FragmentRecommendBinding(val root: ConstraintLayout, val loadingOverlay: FrameLayout, val rvRecommend: RecyclerView)
