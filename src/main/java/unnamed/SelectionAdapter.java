/*
 * List adapter that shows the host's items except the selected one. updateSelection finds where
 * the selected item sits; getCount and getItem use that position to shorten the list by one and
 * shift later positions past it. Views are inflated from the host's layout when none is recycled,
 * then bound to the mapped item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class SelectionAdapter extends BaseAdapter {
    public final SelectionHost owner;
    /**
     * -1 means the selected item is not in the list, so nothing is hidden.
     */
    public int selectedIndex = -1;

    public SelectionAdapter(SelectionHost selectionHost) {
        this.owner = selectionHost;
        updateSelection();
    }

    public final void updateSelection() {
        ItemList itemList = this.owner.list;
        ListItem listItem = itemList.selected;
        if (listItem == null) {
            this.selectedIndex = -1;
            return;
        }
        itemList.refresh();
        ArrayList arrayList = itemList.items;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // Matching is by reference, so an equal but distinct item does not count as selected.
            if (((ListItem) arrayList.get(i)) == listItem) {
                this.selectedIndex = i;
                return;
            }
        }
        this.selectedIndex = -1;
    }

    @Override // android.widget.Adapter
    public final ListItem getItem(int i) {
        ItemList itemList = this.owner.list;
        itemList.refresh();
        ArrayList arrayList = itemList.items;
        int i2 = this.selectedIndex;
        // Positions at or after the hidden one shift by one: with selectedIndex 2, position 2
        // returns items[3], while positions 0 and 1 are unchanged.
        if (i2 >= 0 && i >= i2) {
            i++;
        }
        return (ListItem) arrayList.get(i);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ItemList itemList = this.owner.list;
        itemList.refresh();
        int size = itemList.items.size();
        int i = this.selectedIndex;
        return i < 0 ? size : size - 1;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Ids are the display positions, so they shift whenever the selection moves.
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            SelectionHost selectionHost = this.owner;
            view = selectionHost.inflater.inflate(selectionHost.layoutId, viewGroup, false);
        }
        ((ItemView) view).bind(getItem(i));
        return view;
    }

    @Override // android.widget.BaseAdapter
    public final void notifyDataSetChanged() {
        // The selection is recomputed before listeners are told, so the counts they read next
        // already account for it.
        updateSelection();
        super.notifyDataSetChanged();
    }
}
