package unnamed

import android.view.View
import fenbenor.me.MainActivity

/**
 * The views of the bonus dialog: the bonus count (label), the button that leads to more bonuses
 * and the closing text (secondaryLabel). variant tells the layout it was bound from.
 */
class MainBinding(val root: View, val label: View, val button: View, val secondaryLabel: View, val variant: Int)

/** The bonus dialog's clicks: kind 0 closes it, kind 1 opens the bonus screen. */
class BonusDialogClickListener(val dialog: BonusDialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        if (kind == 1) {
            (dialog.activity as? MainActivity)?.onClickBonusOpen(view)
        }
    }
}
