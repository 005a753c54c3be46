/*
 * Exposes one of four accessibility properties of a View through a common get, set and compare
 * interface. property_type chooses which one: screen-reader focusability, pane title, state
 * description or heading. The three methods switch on the same values, so one instance reads,
 * writes and compares the same property.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class PropertyAdapter extends PropertyBase {

    /**
     * Values 0 to 2 pick a property; any other value means the heading property.
     */
    public final int property_type;

    public PropertyAdapter(int property_name, Class javaClass, int inputTypes, int outputTypes, int type) {
        super(property_name, javaClass, inputTypes, outputTypes);
        this.property_type = type;
    }

    @Override
    public Object getValue(View object) {
        switch (this.property_type) {
            case 0:
                return AccessibilityViewHelper.isScreenReaderFocusable(object);
            case 1:
                return AccessibilityViewHelper.getAccessibilityPaneTitle(object);
            case 2:
                return AccessibilityTextHelper.getStateDescription(object);
            default:
                return AccessibilityViewHelper.isAccessibilityHeading(object);
        }
    }

    @Override
    public void setValue(View object, Object object2) {
        switch (this.property_type) {
            case 0:
                // The value must be a Boolean for type 0 and the default case, and a CharSequence
                // for types 1 and 2, or the cast throws.
                AccessibilityViewHelper.setScreenReaderFocusable(object, (Boolean) object2);
                return;
            case 1:
                AccessibilityViewHelper.setAccessibilityPaneTitle(object, (CharSequence) object2);
                return;
            case 2:
                AccessibilityTextHelper.setStateDescription(object, (CharSequence) object2);
                return;
            default:
                AccessibilityViewHelper.setAccessibilityHeading(object, (Boolean) object2);
        }
    }

    // Returns true when the two values differ; null booleans count as false.
    @Override
    public boolean isEqual(Object object, Object object2) {
        switch (this.property_type) {
            case 0: {
                Boolean first = (Boolean) object;
                Boolean second = (Boolean) object2;
                // For example, null and FALSE count as the same, so the result is false.
                return (first != null && first.booleanValue()) != (second != null && second.booleanValue());
            }
            case 1:
            case 2:
                // Text is compared by content through TextUtils.equals, which treats two nulls as
                // equal.
                return !TextUtils.equals((CharSequence) object, (CharSequence) object2);
            default: {
                Boolean first = (Boolean) object;
                Boolean second = (Boolean) object2;
                return (first != null && first.booleanValue()) != (second != null && second.booleanValue());
            }
        }
    }
}
