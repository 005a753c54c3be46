/*
 * Keeps a chip group's selection controller in step with the chips added to or removed from the
 * group, then passes every hierarchy event on to an optional delegate listener. Only direct Chip
 * children of the watched group are tracked; other views and other parents go straight to the
 * delegate.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;
import java.util.HashSet;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    /**
     * Optional outer listener that receives every event after the chip bookkeeping; it may be
     * null.
     */
    public ViewGroup.OnHierarchyChangeListener delegate;

    public final ChipGroup chipGroup;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewAdded(View parent, View child) {
        ChipGroup chipGroup = this.chipGroup;
        if (parent == chipGroup && (child instanceof Chip)) {
            // -1 is View.NO_ID, and the chip needs a real id because the controller keys chips by
            // id.
            if (child.getId() == -1) {
                child.setId(View.generateViewId());
            }
            ChipSelectionController chipSelectionController = chipGroup.i;
            Chip chip = (Chip) child;
            ((HashMap) chipSelectionController.chipsById).put(chip.getId(), chip);
            // A chip that is added already checked is registered as selected at once, before its
            // check listener is attached.
            if (chip.isChecked()) {
                chipSelectionController.selectChip(chip);
            }
            chip.setInternalOnCheckedChangeListener(new MediaDelegate(chipSelectionController));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(parent, child);
        }
    }

    @Override // android.view.ViewGroup.OnHierarchyChangeListener
    public final void onChildViewRemoved(View parent, View child) {
        ChipGroup chipGroup = this.chipGroup;
        if (parent == chipGroup && (child instanceof Chip)) {
            ChipSelectionController chipSelectionController = chipGroup.i;
            CheckableView chip = (Chip) child;
            // Detaching the listener first stops the removed chip from reporting later check
            // changes. Its id is then dropped from both the chip map and the checked set, so no
            // stale selection remains.
            chip.setInternalOnCheckedChangeListener(null);
            ((HashMap) chipSelectionController.chipsById).remove(Integer.valueOf(chip.getId()));
            ((HashSet) chipSelectionController.checkedIds).remove(Integer.valueOf(chip.getId()));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = delegate;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(parent, child);
        }
    }
}
