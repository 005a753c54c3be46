/*
 * Idle UI state, shared as a singleton and passing 0 to the UiState constructor.
 */
package unnamed;

public final class IdleState extends UiState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final String toString() {
        return "Idle()";
    }

    public IdleState() {
        super(0);
    }
}
