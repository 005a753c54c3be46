package unnamed;

import android.content.res.TypedArray;

/** The constraint set's reading of an id attribute (ConstraintSet's lookupID is private). */
public final class ConstraintSetParser {
    private ConstraintSetParser() {
    }

    /** The resource id at index; where the attribute holds no reference, its integer value; def where absent. */
    public static int lookupId(TypedArray typedArray, int index, int def) {
        int id = typedArray.getResourceId(index, def);
        if (id == -1) {
            id = typedArray.getInt(index, -1);
        }
        return id;
    }
}
