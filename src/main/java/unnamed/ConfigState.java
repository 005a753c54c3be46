/*
 * Mutable holder for an enabled flag, eight slots, two callbacks and an event sink, filled in
 * through the contract's setters. Only the right slot, both callbacks, the sink and the flag have
 * setters in this class. The other slots are public fields without setters here.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ConfigState implements ConfigContract {
    public boolean enabled;
    public Slot bottomSlot;
    public Slot topSlot;
    public Slot leftSlot;
    public Slot rightSlot;
    public Slot startSlot;
    public Slot endSlot;
    public Slot centerSlot;
    public Slot extraSlot;
    public Function1 primaryCallback;
    public Function1 secondaryCallback;
    public RectWrapper eventSink;

    @Override
    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public final void setSecondaryCallback(FocusVisibilityCheck callback) {
        // The FocusVisibilityCheck is stored in a Function1 field, so it must itself be a
        // Function1.
        this.secondaryCallback = callback;
    }

    @Override
    public final void setRightSlot(Slot slot) {
        this.rightSlot = slot;
    }

    @Override
    public final void setPrimaryCallback(FocusVisibilityCheck checkCallback) {
        this.primaryCallback = checkCallback;
    }

    @Override
    public final void setEventSink(RectWrapper wrapper) {
        this.eventSink = wrapper;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
