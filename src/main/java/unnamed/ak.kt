package unnamed

import android.view.View
import androidx.compose.ui.draganddrop.DragAndDropTransferData

/** The shrinker's name for starting a platform drag and drop from a Compose view (API 24 and up). */
object ak {
    @JvmField val a = DragStarter()

    class DragStarter {
        /** Starts the drag with the transfer data's clip, local state and flags (none without data). */
        fun a(view: View, transferData: DragAndDropTransferData?, shadow: View.DragShadowBuilder): Boolean =
            view.startDragAndDrop(transferData?.clipData, shadow, transferData?.localState, transferData?.flags ?: 0)
    }
}
