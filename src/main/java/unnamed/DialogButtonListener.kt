package unnamed

import android.content.DialogInterface

/** A dialog button that only closes its dialog (StoryRouter's SMS notice; [variant] is the decompiler's case number). */
@Suppress("UNUSED_PARAMETER")
class DialogButtonListener(variant: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
