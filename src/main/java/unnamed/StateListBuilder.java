/*
 * Collects state-spec arrays and their ResourceHolder4 values in two parallel arrays, grown ten
 * slots at a time, and turns them into a StateList; the holder-taking constructor seeds the list
 * with a wildcard entry. Static helpers also inflate a layout and build a ViewHolder by
 * reflection.
 */
package unnamed;

import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

public final class StateListBuilder {
    public int size;

    public Object fallback;
    public Object stateSpecs;
    public Object stateValues;
    public Object slotE;
    public Object slotF;
    public Object slotG;
    public Object slotH;

    public StateListBuilder(ResourceHolder4 resourceHolder4) {
        // initArrays must run before addState, which indexes both arrays.
        initArrays();

        int[] statesWildcard = StateSet.WILD_CARD;

        // The wildcard spec matches any state and, as the first entry, also becomes the fallback.
        addState(statesWildcard, resourceHolder4);
    }



    public void initArrays() {
        fallback = new ResourceHolder4();
        stateSpecs = new int[10][];
        stateValues = new ResourceHolder4[10];
    }

    public void addState(int[] statesFocused, ResourceHolder4 resourceHolder4) {
        // The first entry, or one without any states, also becomes the fallback value.
        if (this.size == 0 || statesFocused.length == 0) {
            this.fallback = resourceHolder4;
        }


        // Grow both arrays by ten slots once they are full.
        if (this.size >= ((int[][]) stateSpecs).length) {

            // With ten slots full, adding an eleventh entry copies both arrays into new ones of
            // length 20.
            int newLength = this.size + 10;
            int[][] is = new int[newLength][];

            System.arraycopy(((int[][]) this.stateSpecs), 0, is, 0, this.size);
            this.stateSpecs = is;

            ResourceHolder4[] holders = new ResourceHolder4[newLength];

            System.arraycopy(((ResourceHolder4[]) this.stateValues), 0, holders, 0, this.size);
            this.stateValues = holders;
        }

        int sSize = this.size;

        ((int[][]) this.stateSpecs)[sSize] = statesFocused;
        ((ResourceHolder4[]) this.stateValues)[sSize] = resourceHolder4;
        this.size = sSize + 1;
    }


    public StateList buildStates() {
        // No entries gives null rather than an empty StateList.
        return this.size == 0 ? null : new StateList(this);
    }

    public static ViewHolder createViewHolder(ViewGroup parent, int layoutId, Class holderClass, ViewHolderListener listener) {
        ViewHolder viewHolder;

        LayoutInflater from = LayoutInflater.from(parent.getContext());

        // Passing false keeps the inflated view unattached, while parent still supplies its layout
        // parameters.
        View view = from.inflate(layoutId, parent, false);
        Object[] objArr = {view, null};

        try {
            try {
                // The (View, Object) constructor is tried first, with null as its second argument;
                // setAccessible lets non-public constructors be used.
                Constructor declaredConstructor = holderClass.getDeclaredConstructor(View.class, Object.class);
                declaredConstructor.setAccessible(true);
                viewHolder = (ViewHolder) declaredConstructor.newInstance(objArr);
            } catch (NoSuchMethodException unused) {
                // Only a missing two-argument constructor falls back to the view-only one; other
                // failures go to the outer catch.
                Constructor viewOnlyConstructor = holderClass.getDeclaredConstructor(View.class);
                viewOnlyConstructor.setAccessible(true);
                viewHolder = (ViewHolder) viewOnlyConstructor.newInstance(view);
            }

            // The listener is attached only when the holder implements ViewHolderCallback and a
            // listener was given.
            if (viewHolder instanceof ViewHolderCallback && listener != null) {
                ((ViewHolderCallback) viewHolder).attachListener(listener);
            }

            return viewHolder;

        } catch (Exception e) {
            // Any failure, including a missing view-only constructor, is rethrown as
            // UnsupportedOperationException with the cause kept.
            throw new UnsupportedOperationException(
                    "Somehow we couldn't create the ViewHolder for message. Please, report this issue on GitHub with full stacktrace in description.",
                    e);
        }
    }

    public static ViewHolder createViewHolderFor(ViewGroup viewGroup, ViewHolderSpec viewHolderSpec, ViewHolderListener viewHolderListener) {
        return createViewHolder(viewGroup, viewHolderSpec.layoutId, (Class<?>) viewHolderSpec.viewHolderClass, viewHolderListener);
    }

    public StateListBuilder() {}
}
