/*
 * Recreates TextInputView$SavedState from a Parcel. The state's constructor reads first, then a
 * sparse array is read into field b, so in the parcel the array must follow whatever the
 * constructor consumes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import ru.evtatia.sdk.gui.widget.TextInputView$SavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        TextInputView$SavedState state = new TextInputView$SavedState(parcel);
        state.b = parcel.readSparseArray((ClassLoader) null);
        return state;
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        parcel.getClass();
        TextInputView$SavedState state = new TextInputView$SavedState(parcel);
        // Uses the supplied loader for the values in the sparse array; the one-argument overload
        // passes null instead.
        state.b = parcel.readSparseArray(classLoader);
        return state;
    }

    @Override
    public Object[] newArray(int size) {
        return new TextInputView$SavedState[size];
    }
}
