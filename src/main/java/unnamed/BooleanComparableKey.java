/*
 * Two boolean keys that order key-value records by whether each record has the key set, with false
 * as the default value and true as the set value.
 */
package unnamed;

public enum BooleanComparableKey implements ComparableKey {
    LEAP_SECOND,
    DAYLIGHT_SAVING;

    @Override
    public final int compare(Object obj, Object obj2) {
        KeyValue keyValue = (KeyValue) obj;
        KeyValue keyValue2 = (KeyValue) obj2;
        boolean booleanValue = keyValue.isSet(this);
        if (booleanValue == keyValue2.isSet(this)) {
            return 0;
        }
        // Unset sorts before set: if only the first record has the key, the result is 1; if only
        // the second has it, -1.
        return booleanValue ? 1 : -1;
    }

    @Override
    public final Object getDefaultValue() {
        return Boolean.FALSE;
    }

    @Override
    public final Class getType() {
        return Boolean.class;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final boolean isNumeric() {
        return false;
    }

    @Override
    public final char getNullChar() {
        return '\0';
    }

    @Override
    public final Object getTrueValue() {
        return Boolean.TRUE;
    }
}
