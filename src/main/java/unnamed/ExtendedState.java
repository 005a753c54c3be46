/*
 * TextActionsKt subclass holding a mutable StateOwner reference and an active flag.
 */
package unnamed;

public final class ExtendedState extends TextActionsKt {
    public StateOwner owner;
    public boolean active;
}
