package unnamed;

import android.view.View;

/**
 * constraintlayout's ConstraintSet values that its PropertySet copy (ViewStateAttributes) reads; the library keeps
 * them private. VISIBILITY_FLAGS maps the android:visibility attribute's enum (visible, invisible, gone) to View's.
 */
public final class ConstraintValues {
    public static final int[] VISIBILITY_FLAGS = {View.VISIBLE, View.INVISIBLE, View.GONE};

    private ConstraintValues() {
    }
}
