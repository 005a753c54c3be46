// The Box measure policy the screens name, androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy.
// BoxLayouts is this class under another name.
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Holds only static lookups of the Box measure policy, which BoxLayouts takes over by extending
 * this class.
 */
public class BoxPolicies {
    /**
     * Protected so that BoxLayouts can extend the class.
     */
    protected BoxPolicies() {}

    /**
     * The one method that reaches the library; every other method here forwards to it, so all six
     * return the same policy for the same alignment and flag.
     */
    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /**
     * An alias under a name the screens call; it passes both arguments on unchanged.
     */
    public static MeasurePolicy policy(Alignment alignment, boolean propagateMinConstraints) {
        return measurePolicy(alignment, propagateMinConstraints);
    }

    public static MeasurePolicy box(Alignment alignment, boolean propagateMinConstraints) {
        return measurePolicy(alignment, propagateMinConstraints);
    }

    /**
     * BoxLayout.measurePolicy reaches the library through this alias.
     */
    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return measurePolicy(alignment, propagateMinConstraints);
    }

    public static MeasurePolicy boxPolicy(Alignment alignment, boolean propagateMinConstraints) {
        return measurePolicy(alignment, propagateMinConstraints);
    }

    /**
     * Another alias, again forwarding unchanged.
     */
    public static MeasurePolicy policyFor(Alignment alignment, boolean propagateMinConstraints) {
        return measurePolicy(alignment, propagateMinConstraints);
    }
}
