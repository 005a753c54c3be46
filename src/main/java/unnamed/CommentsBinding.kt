package unnamed

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputLayout

/**
 * The view binding of fragment_comments: the sheet with its list and filter, the add-comment
 * panel ([input]) and the banner's container. The root FrameLayout also stands as [coordinator].
 */
class CommentsBinding(
    @JvmField val root: FrameLayout,
    @JvmField val input: InputBinding,
    @JvmField val addCommentContainer: FrameLayout,
    @JvmField val bannerContainer: ConstraintLayout,
    @JvmField val bottomSheet: ConstraintLayout,
    @JvmField val completeTextView: AutoCompleteTextView,
    @JvmField val coordinator: FrameLayout,
    @JvmField val emptyList: TextView,
    @JvmField val filterField: TextInputLayout,
    @JvmField val list: RecyclerView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val retryButton: TextView,
    @JvmField val separator: View,
    @JvmField val toolbar: Toolbar,
    @JvmField val touchOutside: View,
) : ViewBinding {
    override fun getRoot(): View = root
}
