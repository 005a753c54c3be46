package unnamed;

/**
 * A choice between two values, given to a StateUpdater (kind 4): the state takes alternate when
 * useAlternate is set, otherwise value.
 */
public final class ChoiceResult {
    public final boolean useAlternate;
    public final Object alternate;
    public final Object value;

    public ChoiceResult(boolean useAlternate, Object alternate, Object value) {
        this.useAlternate = useAlternate;
        this.alternate = alternate;
        this.value = value;
    }
}
