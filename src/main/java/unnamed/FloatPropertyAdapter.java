/*
 * Reads and writes the float kept in a shared FloatHolder and ignores the object argument. Every
 * use of one adapter therefore sees the same single value.
 */
package unnamed;

public final class FloatPropertyAdapter extends FloatValueAccessor {
    public final FloatHolder holder;

    public FloatPropertyAdapter(FloatHolder holder) {
        this.holder = holder;
    }

    @Override // unnamed.FloatValueAccessor
    public final void setValue(Object obj, float value) {
        this.holder.value = value;
    }

    @Override // unnamed.FloatValueAccessor
    public final float getValue(Object obj) {
        return this.holder.value;
    }
}
