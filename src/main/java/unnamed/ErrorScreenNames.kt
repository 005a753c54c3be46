package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import java.util.UUID

/**
 * The error screen's views (fragment_error): its two buttons, the error icon and text, the
 * generic error's container and the no-connection block (view_no_connection's binding).
 */
class CoverItemViews(
    val rootView: ConstraintLayout,
    val downloadsButton: MaterialButton,
    val updateButton: MaterialButton,
    val errorIcon: ImageView,
    val noConnectionBinding: CommentItemBinding,
    val otherErrorContainer: LinearLayout,
    val errorText: TextView,
)

/** The view bindings' failure for a view missing from a layout, as Failures throws it. */
object Exceptions {
    @JvmStatic
    fun fail(message: String?): Nothing = Failures.fail(message)

    /** The message with the value after it. */
    @JvmStatic
    fun concat(value: Any?, prefix: String): String = prefix + value
}

/** A fresh token that tells one error screen from a newer one. */
object TokenUtils {
    fun newToken(): String = UUID.randomUUID().toString()
}
