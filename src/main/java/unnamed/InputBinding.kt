package unnamed

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * A view binding of six views that two layouts share, told apart by [kind]: the comments' input
 * panel (6: its root, the send button, the nickname container, the comment input, the nickname
 * input and the nickname text) and the full-screen video (2: its root, the cancel and next
 * buttons, the root layout, the player view and the next video's text).
 */
class InputBinding(
    @JvmField val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = root

    val sendButton: ImageButton get() = first as ImageButton
    val nicknameContainer: FrameLayout get() = second as FrameLayout
    val commentInput: EditText get() = third as EditText
    val messageField: EditText get() = commentInput
    val nicknameInput: EditText get() = fourth as EditText
    val nicknameText: TextView get() = fifth as TextView

    val ibCancel: View get() = first
    val mbNext: View get() = second
    val rootLayout: View get() = third
    val playerView: View get() = fourth
    val tvNextVideo: View get() = fifth
}
