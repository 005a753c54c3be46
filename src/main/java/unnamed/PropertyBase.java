package unnamed;

import android.view.View;

/**
 * An accessibility property of a view, as androidx.core's ViewCompat keeps them (its package-private
 * AccessibilityViewProperty): the view tag that holds the value before the framework has the
 * property, the value's type, the content-change type it announces and the first SDK with the
 * framework property. Subclasses read and write the framework property and tell whether two values
 * differ.
 */
public abstract class PropertyBase {
    public final int tagKey;
    public final Class type;
    public final int contentChangeType;
    public final int frameworkMinimumSdk;

    public PropertyBase(int tagKey, Class type, int contentChangeType, int frameworkMinimumSdk) {
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.frameworkMinimumSdk = frameworkMinimumSdk;
    }

    /** The framework's value of the property. */
    public abstract Object getValue(View view);

    /** Sets the framework's value of the property. */
    public abstract void setValue(View view, Object value);

    /** True when the two values differ, so that the new one must be set. */
    public abstract boolean isEqual(Object oldValue, Object newValue);
}
